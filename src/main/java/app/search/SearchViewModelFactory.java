package app.search;

import app.di.ScreenNavigator;
import app.search.item.ResultView;
import app.search.item.SearchResultInteractor;

import com.norveza.biblenivbible.search.SearchActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a ResultView for SearchActivity. Nothing is cached: every get() reads all three
 * providers and calls SearchFactory again.
 */
public final class SearchViewModelFactory implements Factory<ResultView> {
  public final Provider<SearchActivity> activityProvider;

  public final Provider<ScreenNavigator> preferencesProvider;

  public final Provider<SearchResultInteractor> queryProvider;

  public SearchViewModelFactory(Provider<SearchActivity> activityProvider,
      Provider<ScreenNavigator> preferencesProvider,
      Provider<SearchResultInteractor> queryProvider) {
    this.activityProvider = activityProvider;
    this.preferencesProvider = preferencesProvider;
    this.queryProvider = queryProvider;
  }

  @Override
  public ResultView get() {
    // The arguments must keep the order of provideSearchViewModel's parameters.
    // preferencesProvider supplies a ScreenNavigator.
    return provideSearchViewModel(activityProvider.get(), preferencesProvider.get(), queryProvider.get());
  }

  public static SearchViewModelFactory create(Provider<SearchActivity> activityProvider,
      Provider<ScreenNavigator> preferencesProvider,
      Provider<SearchResultInteractor> queryProvider) {
    return new SearchViewModelFactory(activityProvider, preferencesProvider, queryProvider);
  }

  public static ResultView provideSearchViewModel(SearchActivity activity,
      ScreenNavigator preferences, SearchResultInteractor query) {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createResultView(activity, preferences, query), "Cannot return null from a non-@Nullable @Provides method");
  }
}
