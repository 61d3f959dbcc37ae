package app.search;

import app.search.toolbar.SearchQueryController;
import app.search.toolbar.SearchToolbarPresenter;

import com.norveza.biblenivbible.search.SearchActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SearchToolbarPresenter from the activity and a SearchQueryController. Each get()
 * resolves both providers again.
 */
public final class SearchResultsFactory implements Factory<SearchToolbarPresenter> {
  public final Provider<SearchActivity> activityProvider;

  public final Provider<SearchQueryController> historyProvider;

  public SearchResultsFactory(Provider<SearchActivity> activityProvider,
      Provider<SearchQueryController> historyProvider) {
    this.activityProvider = activityProvider;
    this.historyProvider = historyProvider;
  }

  @Override
  public SearchToolbarPresenter get() {
    return provideSearchResults(activityProvider.get(), historyProvider.get());
  }

  public static SearchResultsFactory create(Provider<SearchActivity> activityProvider,
      Provider<SearchQueryController> historyProvider) {
    return new SearchResultsFactory(activityProvider, historyProvider);
  }

  /**
   * A null result from SearchFactory is turned into a NullPointerException here rather than being
   * returned.
   */
  public static SearchToolbarPresenter provideSearchResults(SearchActivity activity,
      SearchQueryController history) {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createSearchView(activity, history), "Cannot return null from a non-@Nullable @Provides method");
  }
}
