/*
 * Builds the search result list presenter from three providers: the search activity, the screen
 * navigator and the result interactor. get() resolves them and passes them to
 * provideResultListPresenter, which delegates to SearchFactory and turns a null into a
 * NullPointerException.
 */
package app.search;

import app.di.ScreenNavigator;
import app.search.item.SearchResultListPresenter;
import app.search.item.SearchResultInteractor;

import com.norveza.biblenivbible.search.SearchActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a SearchResultListPresenter for SearchActivity. Nothing is cached: every get() reads all three
 * providers and calls SearchFactory again.
 */
public final class SearchResultListPresenterFactory implements Factory<SearchResultListPresenter> {
  /**
   * The three providers are final and set once in the constructor. Whether get() receives shared
   * objects depends on how each provider is bound.
   */
  public final Provider<SearchActivity> activityProvider;

  public final Provider<ScreenNavigator> navigatorProvider;

  public final Provider<SearchResultInteractor> resultInteractorProvider;

  public SearchResultListPresenterFactory(Provider<SearchActivity> activityProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<SearchResultInteractor> resultInteractorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.resultInteractorProvider = resultInteractorProvider;
  }

  @Override
  public SearchResultListPresenter get() {
    // The arguments must keep the order of provideResultListPresenter's parameters.
    return provideResultListPresenter(activityProvider.get(), navigatorProvider.get(), resultInteractorProvider.get());
  }

  public static SearchResultListPresenterFactory create(Provider<SearchActivity> activityProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<SearchResultInteractor> resultInteractorProvider) {
    // Static counterpart of the constructor, with the same parameter order.
    return new SearchResultListPresenterFactory(activityProvider, navigatorProvider, resultInteractorProvider);
  }

  public static SearchResultListPresenter provideResultListPresenter(SearchActivity activity,
      ScreenNavigator navigator, SearchResultInteractor resultInteractor) {
    // Callable without a factory instance when the three values are already at hand.
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createResultListPresenter(activity, navigator, resultInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
