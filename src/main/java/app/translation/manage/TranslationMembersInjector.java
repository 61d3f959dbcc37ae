package app.translation.manage;

import com.norveza.biblenivbible.translations.TranslationManagementActivity;

import d.b_2;

/**
 * Static setters, one field each on the activity. None reads another field or checks for null.
 */
public final class TranslationMembersInjector implements b_2<TranslationManagementActivity> {
  public static void injectFirstDependency(TranslationManagementActivity target,
      TranslationInteractor first) {
    target.interactor = first;
  }

  public static void injectSecondDependency(TranslationManagementActivity target,
      TranslationSelectionState second) {
    target.selectionState = second;
  }

  public static void injectThirdDependency(TranslationManagementActivity target,
      TranslationPresenter third) {
    target.presenter = third;
  }
}
