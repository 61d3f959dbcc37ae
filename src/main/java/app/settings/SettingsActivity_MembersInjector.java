package app.settings;

import app.data.AdManager;

import com.norveza.biblenivbible.settings.SettingsActivity;

import dagger.MembersInjector;

/**
 * Assigns SettingsActivity fields directly. Each call replaces the previous value and does not
 * reject null.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  public static void injectHelper(SettingsActivity instance,
      StrongNumberListViewModel viewState) {
    instance.viewState = viewState;
  }

  public static void injectViewModel(SettingsActivity instance, SettingsViewModel resultHandler) {
    instance.resultHandler = resultHandler;
  }

  public static void injectPreferences(SettingsActivity instance, AdManager adsFactory) {
    instance.adsFactory = adsFactory;
  }
}
