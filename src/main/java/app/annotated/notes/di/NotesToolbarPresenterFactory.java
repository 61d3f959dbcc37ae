/*
 * Adapts NotesModule.provideToolbarPresenter to Dagger's Factory. get() pulls a
 * SortOrderInteractor<Note> and hands it to the static provideToolbarPresenter, which builds the
 * presenter with the notes title through the module's INSTANCE.
 */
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
public final class NotesToolbarPresenterFactory implements Factory<AnnotatedVersesToolbarPresenter<Note>> {
  public final Provider<SortOrderInteractor<Note>> sortOrderInteractorProvider;

  public NotesToolbarPresenterFactory(Provider<SortOrderInteractor<Note>> sortOrderInteractorProvider) {
    this.sortOrderInteractorProvider = sortOrderInteractorProvider;
  }

  @Override
  public AnnotatedVersesToolbarPresenter<Note> get() {
    // A new presenter is built on every call, and nothing here keeps the previous one.
    return provideToolbarPresenter(sortOrderInteractorProvider.get());
  }

  /**
   * Same as the public constructor; the provider is only called later, in get().
   */
  public static NotesToolbarPresenterFactory create(Provider<SortOrderInteractor<Note>> sortOrderInteractorProvider) {
    return new NotesToolbarPresenterFactory(sortOrderInteractorProvider);
  }

  /**
   * Rejects a null toolbar presenter with NullPointerException.
   */
  public static AnnotatedVersesToolbarPresenter<Note> provideToolbarPresenter(SortOrderInteractor<Note> sortOrderInteractor) {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideToolbarPresenter(sortOrderInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
