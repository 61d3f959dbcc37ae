package app.strongnumber.di;

import app.presenter.spinner.LoadingSpinnerPresenter;

import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each method only assigns one activity field and reads nothing else, so they can run in any
 * order. A null argument is stored unchecked.
 */
public final class StrongNumberListMembersInjector implements MembersInjector<StrongNumberListActivity> {
  private final Provider<StrongNumberView> firstProvider;

  private final Provider<LoadingSpinnerPresenter> secondProvider;

  private final Provider<StrongNumberPresenter> thirdProvider;

  public StrongNumberListMembersInjector(
      Provider<StrongNumberView> firstProvider,
      Provider<LoadingSpinnerPresenter> secondProvider,
      Provider<StrongNumberPresenter> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public void injectMembers(StrongNumberListActivity instance) {
    injectFirstDependency(instance, firstProvider.get());
    injectSecondDependency(instance, secondProvider.get());
    injectThirdDependency(instance, thirdProvider.get());
  }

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
