package app.annotated.notes.di;

import app.annotated.toolbar.SortOrderInteractor;
import app.data.DataStore;
import app.data.Note;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the sort-order interactor for notes. The store provider is asked again on every get(),
 * and nothing is cached.
 */
public final class NotesSourceFactory implements Factory<SortOrderInteractor<Note>> {
  public final Provider<DataStore<Note>> sourceProvider;

  public NotesSourceFactory(Provider<DataStore<Note>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SortOrderInteractor<Note> get() {
    return provideSource(sourceProvider.get());
  }

  public static NotesSourceFactory create(Provider<DataStore<Note>> sourceProvider) {
    return new NotesSourceFactory(sourceProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static SortOrderInteractor<Note> provideSource(DataStore<Note> source) {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideSource(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
