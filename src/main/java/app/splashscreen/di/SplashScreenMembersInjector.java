package app.splashscreen.di;

import app.di.ScreenNavigator;
import app.data.AppPreferences;
import app.data.TranslationManager;

import com.norveza.biblenivbible.splashscreen.SplashScreenActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters that each write one field on the activity. They do no null check, so a null
 * argument is stored as it is.
 */
public final class SplashScreenMembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<TranslationManager> firstProvider;

  private final Provider<AppPreferences> secondProvider;

  private final Provider<ScreenNavigator> thirdProvider;

  public SplashScreenMembersInjector(
      Provider<TranslationManager> firstProvider,
      Provider<AppPreferences> secondProvider,
      Provider<ScreenNavigator> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectFirstDependency(instance, firstProvider.get());
    injectSecondDependency(instance, secondProvider.get());
    injectThirdDependency(instance, thirdProvider.get());
  }

  public static void injectFirstDependency(SplashScreenActivity target,
      TranslationManager first) {
    target.translationRepository = first;
  }

  public static void injectSecondDependency(SplashScreenActivity target,
      AppPreferences second) {
    target.preferences = second;
  }

  public static void injectThirdDependency(SplashScreenActivity target,
      ScreenNavigator third) {
    target.mainNavigator = third;
  }
}
