/*
 * Supplies StrongNumberListActivity with its view model, loading spinner presenter and
 * StrongNumberPresenter. injectMembers reads each of the three providers once, in that order, and
 * hands each result to a static setter that writes the matching activity field; the setters may
 * also be used on their own.
 */
package app.strongnumber.di;

import app.presenter.spinner.LoadingSpinnerPresenter;

import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrongNumberListMembersInjector implements MembersInjector<StrongNumberListActivity> {
  private final Provider<StrongNumberViewModel> viewModelProvider;

  private final Provider<LoadingSpinnerPresenter> spinnerPresenterProvider;

  private final Provider<StrongNumberPresenter> presenterProvider;

  public StrongNumberListMembersInjector(
      Provider<StrongNumberViewModel> viewModelProvider,
      Provider<LoadingSpinnerPresenter> spinnerPresenterProvider,
      Provider<StrongNumberPresenter> presenterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.spinnerPresenterProvider = spinnerPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StrongNumberListActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectSpinnerPresenter(instance, spinnerPresenterProvider.get());
    // Fields are assigned as each value arrives, so a failure in the presenter provider leaves the
    // view model and spinner presenter already set on the activity.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectViewModel(StrongNumberListActivity target,
      StrongNumberViewModel viewModel) {
    target.viewModel = viewModel;
  }

  public static void injectSpinnerPresenter(StrongNumberListActivity target,
      LoadingSpinnerPresenter spinnerPresenter) {
    target.spinnerPresenter = spinnerPresenter;
  }

  public static void injectPresenter(StrongNumberListActivity target,
      StrongNumberPresenter presenter) {
    target.presenter = presenter;
  }
}
