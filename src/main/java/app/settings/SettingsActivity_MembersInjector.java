/*
 * Injects the host, view model and ad manager into a SettingsActivity. injectMembers takes one
 * value from each provider, in that order, and stores it through a matching static setter that
 * writes the activity field directly.
 */
package app.settings;

import app.data.AdManager;

import com.norveza.biblenivbible.settings.SettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsHost> hostProvider;

  private final Provider<SettingsViewModel> viewModelProvider;

  private final Provider<AdManager> adManagerProvider;

  public SettingsActivity_MembersInjector(
      Provider<SettingsHost> hostProvider,
      Provider<SettingsViewModel> viewModelProvider,
      Provider<AdManager> adManagerProvider) {
    this.hostProvider = hostProvider;
    this.viewModelProvider = viewModelProvider;
    this.adManagerProvider = adManagerProvider;
  }

  /**
   * If a later provider's get() throws, the fields set before it stay assigned, so the activity is
   * left partly injected.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    injectHost(instance, hostProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectHost(SettingsActivity instance,
      SettingsHost host) {
    instance.host = host;
  }

  public static void injectViewModel(SettingsActivity instance, SettingsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAdManager(SettingsActivity instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
