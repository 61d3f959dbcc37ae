package app.splashscreen.di;

import app.di.ScreenNavigator;
import app.data.AppPreferences;
import app.data.BookmarkRepository;

import com.norveza.biblenivbible.splashscreen.SplashScreenActivity;

import d.b_2;

/**
 * Static setters that each write one field on the activity. They do no null check, so a null
 * argument is stored as it is.
 */
public final class SplashScreenMembersInjector implements b_2<SplashScreenActivity> {
  public static void injectFirstDependency(SplashScreenActivity target,
      BookmarkRepository first) {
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
