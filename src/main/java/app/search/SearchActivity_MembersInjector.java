package app.search;

import app.presenter.spinner.LoadingSpinnerPresenter;
import app.search.item.ResultView;
import app.search.toolbar.SearchToolbarPresenter;

import com.norveza.biblenivbible.search.SearchActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes straight into SearchActivity's fields, so those fields must stay non-private. Each call
 * overwrites the field and does no null check.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchViewModel> presenterProvider;

  private final Provider<SearchToolbarPresenter> toolbarPresenterProvider;

  private final Provider<LoadingSpinnerPresenter> resultsPresenterProvider;

  private final Provider<ResultView> adapterProvider;

  public SearchActivity_MembersInjector(
      Provider<SearchViewModel> presenterProvider,
      Provider<SearchToolbarPresenter> toolbarPresenterProvider,
      Provider<LoadingSpinnerPresenter> resultsPresenterProvider,
      Provider<ResultView> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.resultsPresenterProvider = resultsPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectResultsPresenter(instance, resultsPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(SearchActivity instance, SearchViewModel presenter) {
    instance.viewModel = presenter;
  }

  public static void injectToolbarPresenter(SearchActivity instance,
      SearchToolbarPresenter toolbarPresenter) {
    instance.toolbarPresenter = toolbarPresenter;
  }

  public static void injectResultsPresenter(SearchActivity instance,
      LoadingSpinnerPresenter resultsPresenter) {
    instance.resultsPresenter = resultsPresenter;
  }

  public static void injectAdapter(SearchActivity instance, ResultView adapter) {
    instance.adapter = adapter;
  }
}
