package app.translation.manage;

import app.presenter.spinner.LoadingSpinnerPresenter;

import com.norveza.biblenivbible.translations.TranslationManagementActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters, one field each on the activity. None reads another field or checks for null.
 */
public final class TranslationMembersInjector implements MembersInjector<TranslationManagementActivity> {
  private final Provider<TranslationInteractor> firstProvider;

  private final Provider<LoadingSpinnerPresenter> secondProvider;

  private final Provider<TranslationPresenter> thirdProvider;

  public TranslationMembersInjector(
      Provider<TranslationInteractor> firstProvider,
      Provider<LoadingSpinnerPresenter> secondProvider,
      Provider<TranslationPresenter> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public void injectMembers(TranslationManagementActivity instance) {
    injectFirstDependency(instance, firstProvider.get());
    injectSecondDependency(instance, secondProvider.get());
    injectThirdDependency(instance, thirdProvider.get());
  }

  public static void injectFirstDependency(TranslationManagementActivity target,
      TranslationInteractor first) {
    target.interactor = first;
  }

  public static void injectSecondDependency(TranslationManagementActivity target,
      LoadingSpinnerPresenter second) {
    target.selectionState = second;
  }

  public static void injectThirdDependency(TranslationManagementActivity target,
      TranslationPresenter third) {
    target.presenter = third;
  }
}
