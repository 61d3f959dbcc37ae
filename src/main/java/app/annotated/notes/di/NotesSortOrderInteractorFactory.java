/*
 * Adapts NotesModule.provideSortOrderInteractor to Dagger's Factory. get() takes a store from the
 * provider and passes it to the static provideSortOrderInteractor, which reaches the Kotlin object
 * through its INSTANCE field and checks the result.
 */
package app.annotated.notes.di;

import app.annotated.toolbar.SortOrderInteractor;
import app.data.AnnotationStore;
import app.data.Note;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the sort-order interactor for notes. The store provider is asked again on every get(),
 * and nothing is cached.
 */
public final class NotesSortOrderInteractorFactory implements Factory<SortOrderInteractor<Note>> {
  public final Provider<AnnotationStore<Note>> dataStoreProvider;

  public NotesSortOrderInteractorFactory(Provider<AnnotationStore<Note>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SortOrderInteractor<Note> get() {
    return provideSortOrderInteractor(dataStoreProvider.get());
  }

  /**
   * Equivalent to the public constructor. The provider is stored as given and is only called
   * later, in get().
   */
  public static NotesSortOrderInteractorFactory create(Provider<AnnotationStore<Note>> dataStoreProvider) {
    return new NotesSortOrderInteractorFactory(dataStoreProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static SortOrderInteractor<Note> provideSortOrderInteractor(AnnotationStore<Note> dataStore) {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideSortOrderInteractor(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
