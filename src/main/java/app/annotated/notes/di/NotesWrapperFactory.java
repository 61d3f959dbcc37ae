package app.annotated.notes.di;

import app.annotated.toolbar.AnnotatedVersesToolbarPresenter;
import app.annotated.toolbar.SortOrderInteractor;
import app.data.Note;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the notes toolbar presenter from the sort-order interactor. Each get() asks the provider
 * afresh, so sharing depends on how that provider is bound.
 */
public final class NotesWrapperFactory implements Factory<AnnotatedVersesToolbarPresenter<Note>> {
  public final Provider<SortOrderInteractor<Note>> dataSourceProvider;

  public NotesWrapperFactory(Provider<SortOrderInteractor<Note>> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AnnotatedVersesToolbarPresenter<Note> get() {
    return provideWrapper(dataSourceProvider.get());
  }

  public static NotesWrapperFactory create(Provider<SortOrderInteractor<Note>> dataSourceProvider) {
    return new NotesWrapperFactory(dataSourceProvider);
  }

  /**
   * Rejects a null toolbar presenter with NullPointerException.
   */
  public static AnnotatedVersesToolbarPresenter<Note> provideWrapper(SortOrderInteractor<Note> dataSource) {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideWrapper(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
