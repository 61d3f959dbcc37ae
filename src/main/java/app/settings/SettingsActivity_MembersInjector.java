package app.settings;

import app.data.AdManager;

import com.norveza.biblenivbible.settings.SettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns SettingsActivity fields directly. Each call replaces the previous value and does not
 * reject null.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsHost> helperProvider;

  private final Provider<SettingsViewModel> viewModelProvider;

  private final Provider<AdManager> preferencesProvider;

  public SettingsActivity_MembersInjector(
      Provider<SettingsHost> helperProvider,
      Provider<SettingsViewModel> viewModelProvider,
      Provider<AdManager> preferencesProvider) {
    this.helperProvider = helperProvider;
    this.viewModelProvider = viewModelProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectHelper(instance, helperProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectHelper(SettingsActivity instance,
      SettingsHost viewState) {
    instance.viewState = viewState;
  }

  public static void injectViewModel(SettingsActivity instance, SettingsViewModel resultHandler) {
    instance.resultHandler = resultHandler;
  }

  public static void injectPreferences(SettingsActivity instance, AdManager adsFactory) {
    instance.adsFactory = adsFactory;
  }
}
