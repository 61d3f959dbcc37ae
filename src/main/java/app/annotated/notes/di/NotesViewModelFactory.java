package app.annotated.notes.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.annotated.di.AnnotatedVersesViewModel;
import app.annotated.toolbar.SortOrderInteractor;
import app.data.Note;
import app.data.Repository;
import app.presenter.spinner.LoadingSpinnerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Combines the Repository, sort-order interactor, spinner model and annotated-verses interactor
 * into the notes view model. All four providers are called again on every get().
 */
public final class NotesViewModelFactory implements Factory<AnnotatedVersesViewModel<Note>> {
  public final Provider<Repository> rangeProvider;

  public final Provider<SortOrderInteractor<Note>> dataSourceProvider;

  public final Provider<LoadingSpinnerModel> repositoryProvider;

  public final Provider<AnnotatedVersesInteractor<Note>> controllerProvider;

  public NotesViewModelFactory(Provider<Repository> rangeProvider, Provider<SortOrderInteractor<Note>> dataSourceProvider, Provider<LoadingSpinnerModel> repositoryProvider, Provider<AnnotatedVersesInteractor<Note>> controllerProvider) {
    this.rangeProvider = rangeProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public AnnotatedVersesViewModel<Note> get() {
    // Left-to-right evaluation means the Repository provider always runs first and the interactor
    // provider last.
    return provideViewModel(rangeProvider.get(), dataSourceProvider.get(), repositoryProvider.get(), controllerProvider.get());
  }

  public static NotesViewModelFactory create(Provider<Repository> rangeProvider, Provider<SortOrderInteractor<Note>> dataSourceProvider, Provider<LoadingSpinnerModel> repositoryProvider, Provider<AnnotatedVersesInteractor<Note>> controllerProvider) {
    return new NotesViewModelFactory(rangeProvider, dataSourceProvider, repositoryProvider, controllerProvider);
  }

  /**
   * The module's result is checked here, and null raises NullPointerException.
   */
  public static AnnotatedVersesViewModel<Note> provideViewModel(Repository range, SortOrderInteractor<Note> dataSource, LoadingSpinnerModel repository, AnnotatedVersesInteractor<Note> controller) {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideViewModel(range, dataSource, repository, controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
