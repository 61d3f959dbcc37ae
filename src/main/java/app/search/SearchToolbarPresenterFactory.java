/*
 * Wires the search toolbar presenter. The activity provider and the query-controller provider are
 * stored; get() resolves both, and provideToolbarPresenter hands them to SearchFactory.
 */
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
public final class SearchToolbarPresenterFactory implements Factory<SearchToolbarPresenter> {
  public final Provider<SearchActivity> activityProvider;

  /**
   * Whether the controller is shared between presenters depends on how this provider is bound.
   */
  public final Provider<SearchQueryController> queryControllerProvider;

  public SearchToolbarPresenterFactory(Provider<SearchActivity> activityProvider,
      Provider<SearchQueryController> queryControllerProvider) {
    this.activityProvider = activityProvider;
    this.queryControllerProvider = queryControllerProvider;
  }

  @Override
  public SearchToolbarPresenter get() {
    // Arguments follow the parameter order of provideToolbarPresenter: the activity first, then
    // the controller.
    return provideToolbarPresenter(activityProvider.get(), queryControllerProvider.get());
  }

  public static SearchToolbarPresenterFactory create(Provider<SearchActivity> activityProvider,
      Provider<SearchQueryController> queryControllerProvider) {
    // Static form of the constructor, with the same argument order.
    return new SearchToolbarPresenterFactory(activityProvider, queryControllerProvider);
  }

  /**
   * A null result from SearchFactory is turned into a NullPointerException here rather than being
   * returned.
   */
  public static SearchToolbarPresenter provideToolbarPresenter(SearchActivity activity,
      SearchQueryController queryController) {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createToolbarPresenter(activity, queryController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
