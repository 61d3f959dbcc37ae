/*
 * Sets the splash screen activity's translation manager, preferences and main navigator from three
 * providers stored at construction. injectMembers resolves them in that order and writes each
 * through a static helper that assigns one field directly, so those fields must be visible to code
 * in this package.
 */
package app.splashscreen.di;

import app.di.ScreenNavigator;
import app.data.AppPreferences;
import app.data.TranslationManager;

import com.norveza.biblenivbible.splashscreen.SplashScreenActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenMembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<ScreenNavigator> mainNavigatorProvider;

  public SplashScreenMembersInjector(
      Provider<TranslationManager> translationManagerProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ScreenNavigator> mainNavigatorProvider) {
    this.translationManagerProvider = translationManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Resolution and assignment alternate line by line, so a provider that throws here leaves the
    // preferences and navigator fields unassigned.
    injectTranslationManager(instance, translationManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
  }

  public static void injectTranslationManager(SplashScreenActivity target,
      TranslationManager translationManager) {
    target.translationManager = translationManager;
  }

  public static void injectPreferences(SplashScreenActivity target,
      AppPreferences preferences) {
    target.preferences = preferences;
  }

  public static void injectMainNavigator(SplashScreenActivity target,
      ScreenNavigator mainNavigator) {
    target.mainNavigator = mainNavigator;
  }
}
