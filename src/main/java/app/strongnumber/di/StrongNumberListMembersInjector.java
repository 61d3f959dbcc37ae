package app.strongnumber.di;

import app.presenter.spinner.LoadingSpinnerPresenter;

import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity;

import d.b_2;

/**
 * Each method only assigns one activity field and reads nothing else, so they can run in any
 * order. A null argument is stored unchecked.
 */
public final class StrongNumberListMembersInjector implements b_2<StrongNumberListActivity> {
  public static void injectFirstDependency(StrongNumberListActivity target,
      StrongNumberView first) {
    target.view = first;
  }

  public static void injectSecondDependency(StrongNumberListActivity target,
      LoadingSpinnerPresenter second) {
    target.spinnerPresenter = second;
  }

  public static void injectThirdDependency(StrongNumberListActivity target,
      StrongNumberPresenter third) {
    target.presenter = third;
  }
}
