/*
 * Fills the four injected fields of a SearchActivity from Dagger providers. injectMembers asks
 * each provider for a value in the order view model, toolbar presenter, loading presenter, result
 * list presenter, and hands each one to a static setter. The static setters can also be called on
 * their own to set a single field.
 */
package app.search;

import app.presenter.spinner.LoadingSpinnerPresenter;
import app.search.item.SearchResultListPresenter;
import app.search.toolbar.SearchToolbarPresenter;

import com.norveza.biblenivbible.search.SearchActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchViewModel> viewModelProvider;

  private final Provider<SearchToolbarPresenter> toolbarPresenterProvider;

  private final Provider<LoadingSpinnerPresenter> loadingPresenterProvider;

  private final Provider<SearchResultListPresenter> resultListPresenterProvider;

  public SearchActivity_MembersInjector(
      Provider<SearchViewModel> viewModelProvider,
      Provider<SearchToolbarPresenter> toolbarPresenterProvider,
      Provider<LoadingSpinnerPresenter> loadingPresenterProvider,
      Provider<SearchResultListPresenter> resultListPresenterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.loadingPresenterProvider = loadingPresenterProvider;
    this.resultListPresenterProvider = resultListPresenterProvider;
  }

  /**
   * Each get() runs at injection time, so the instance receives whatever its provider yields then.
   * A provider that returns a new object per call gives every injected activity its own copy.
   */
  @Override
  public void injectMembers(SearchActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectLoadingPresenter(instance, loadingPresenterProvider.get());
    injectResultListPresenter(instance, resultListPresenterProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the activity's field
   * null.
   */
  public static void injectViewModel(SearchActivity instance, SearchViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectToolbarPresenter(SearchActivity instance,
      SearchToolbarPresenter toolbarPresenter) {
    instance.toolbarPresenter = toolbarPresenter;
  }

  public static void injectLoadingPresenter(SearchActivity instance,
      LoadingSpinnerPresenter loadingPresenter) {
    instance.loadingPresenter = loadingPresenter;
  }

  public static void injectResultListPresenter(SearchActivity instance, SearchResultListPresenter resultListPresenter) {
    instance.resultListPresenter = resultListPresenter;
  }
}
