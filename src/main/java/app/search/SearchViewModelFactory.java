/*
 * Produces SearchViewModel instances for Dagger by delegating to
 * SearchFactory.INSTANCE.createSearchViewModel. get() pulls one value from each provider and
 * forwards them to the static provideViewModel, which can also be called directly with values
 * already in hand. create() only wraps the constructor. No result is cached, so every get() yields
 * whatever the factory method builds for that call.
 */
package app.search;

import app.data.SettingsManager;
import app.presenter.spinner.LoadingSpinnerModel;
import app.search.item.SearchResultInteractor;
import app.search.toolbar.SearchQueryController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles the SearchViewModel from four dependencies. Each get() calls all four providers once.
 * It passes them in the order settings manager, query controller, spinner model, result interactor,
 * matching provideViewModel.
 */
public final class SearchViewModelFactory implements Factory<SearchViewModel> {
  public final Provider<SettingsManager> settingsManagerProvider;

  public final Provider<SearchQueryController> queryControllerProvider;

  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public final Provider<SearchResultInteractor> resultInteractorProvider;

  public SearchViewModelFactory(Provider<SettingsManager> settingsManagerProvider,
      Provider<SearchQueryController> queryControllerProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<SearchResultInteractor> resultInteractorProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.queryControllerProvider = queryControllerProvider;
    this.spinnerModelProvider = spinnerModelProvider;
    this.resultInteractorProvider = resultInteractorProvider;
  }

  @Override
  public SearchViewModel get() {
    // A provider that throws stops the call before the view model is created, and providers later
    // in the argument list are not asked.
    return provideViewModel(settingsManagerProvider.get(), queryControllerProvider.get(), spinnerModelProvider.get(), resultInteractorProvider.get());
  }

  public static SearchViewModelFactory create(Provider<SettingsManager> settingsManagerProvider,
      Provider<SearchQueryController> queryControllerProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<SearchResultInteractor> resultInteractorProvider) {
    return new SearchViewModelFactory(settingsManagerProvider, queryControllerProvider, spinnerModelProvider, resultInteractorProvider);
  }

  public static SearchViewModel provideViewModel(SettingsManager settingsManager,
      SearchQueryController queryController, LoadingSpinnerModel spinnerModel, SearchResultInteractor resultInteractor) {
    // checkNotNull returns the value unchanged when it is non-null and otherwise throws
    // NullPointerException with the given message, so callers never receive null from here.
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createSearchViewModel(settingsManager, queryController, spinnerModel, resultInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
