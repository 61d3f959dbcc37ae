package app.annotated.highlights.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.annotated.di.AnnotatedVersesViewModel;
import app.annotated.toolbar.SortOrderInteractor;
import app.data.Highlight;
import app.data.Repository;
import app.presenter.spinner.LoadingSpinnerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Combines the Repository, sort-order interactor, spinner model and annotated-verses interactor
 * into the highlights view model. Every get() calls all four providers again.
 */
public final class HighlightsViewModelFactory implements Factory<AnnotatedVersesViewModel<Highlight>> {
  public final Provider<Repository> rangeProvider;

  public final Provider<SortOrderInteractor<Highlight>> dataSourceProvider;

  public final Provider<LoadingSpinnerModel> repositoryProvider;

  public final Provider<AnnotatedVersesInteractor<Highlight>> controllerProvider;

  public HighlightsViewModelFactory(Provider<Repository> rangeProvider, Provider<SortOrderInteractor<Highlight>> dataSourceProvider, Provider<LoadingSpinnerModel> repositoryProvider, Provider<AnnotatedVersesInteractor<Highlight>> controllerProvider) {
    this.rangeProvider = rangeProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public AnnotatedVersesViewModel<Highlight> get() {
    // Arguments are evaluated left to right, so the Repository provider always runs first and the
    // interactor provider last.
    return provideViewModel(rangeProvider.get(), dataSourceProvider.get(), repositoryProvider.get(), controllerProvider.get());
  }

  public static HighlightsViewModelFactory create(Provider<Repository> rangeProvider, Provider<SortOrderInteractor<Highlight>> dataSourceProvider, Provider<LoadingSpinnerModel> repositoryProvider, Provider<AnnotatedVersesInteractor<Highlight>> controllerProvider) {
    return new HighlightsViewModelFactory(rangeProvider, dataSourceProvider, repositoryProvider, controllerProvider);
  }

  /**
   * A null view model from the module is rejected here with NullPointerException.
   */
  public static AnnotatedVersesViewModel<Highlight> provideViewModel(Repository range, SortOrderInteractor<Highlight> dataSource, LoadingSpinnerModel repository, AnnotatedVersesInteractor<Highlight> controller) {
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideViewModel(range, dataSource, repository, controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
