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
 * It passes them in the order repository, history, store, query, matching providePresenter.
 */
public final class SearchPresenterFactory implements Factory<SearchViewModel> {
  public final Provider<SettingsManager> repositoryProvider;

  public final Provider<SearchQueryController> historyProvider;

  public final Provider<LoadingSpinnerModel> storeProvider;

  public final Provider<SearchResultInteractor> queryProvider;

  public SearchPresenterFactory(Provider<SettingsManager> repositoryProvider,
      Provider<SearchQueryController> historyProvider,
      Provider<LoadingSpinnerModel> storeProvider,
      Provider<SearchResultInteractor> queryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.historyProvider = historyProvider;
    this.storeProvider = storeProvider;
    this.queryProvider = queryProvider;
  }

  @Override
  public SearchViewModel get() {
    return providePresenter(repositoryProvider.get(), historyProvider.get(), storeProvider.get(), queryProvider.get());
  }

  public static SearchPresenterFactory create(Provider<SettingsManager> repositoryProvider,
      Provider<SearchQueryController> historyProvider,
      Provider<LoadingSpinnerModel> storeProvider,
      Provider<SearchResultInteractor> queryProvider) {
    return new SearchPresenterFactory(repositoryProvider, historyProvider, storeProvider, queryProvider);
  }

  /**
   * Static entry for callers that already hold the four values. Throws NullPointerException with
   * the message below if SearchFactory returns null.
   */
  public static SearchViewModel providePresenter(SettingsManager repository,
      SearchQueryController history, LoadingSpinnerModel store, SearchResultInteractor query) {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createSearchViewModel(repository, history, store, query), "Cannot return null from a non-@Nullable @Provides method");
  }
}
