package app.settings;

import app.data.AppPreferences;

import com.norveza.biblenivbible.settings.SettingsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SettingsViewModel for SettingsActivity from the activity, the SettingsInteractor and
 * the preferences.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  public final Provider<SettingsActivity> activityProvider;

  public final Provider<SettingsInteractor> interactorProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public SettingsViewModelFactory(Provider<SettingsActivity> activityProvider,
      Provider<SettingsInteractor> interactorProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // On every get(), the providers are read in the order activity, interactor, preferences. Nothing
    // is cached between calls.
    return provideSettingsViewModel(activityProvider.get(), interactorProvider.get(), preferencesProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<SettingsActivity> activityProvider,
      Provider<SettingsInteractor> interactorProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new SettingsViewModelFactory(activityProvider, interactorProvider, preferencesProvider);
  }

  /**
   * Throws NullPointerException if SettingsModule returns null.
   */
  public static SettingsViewModel provideSettingsViewModel(SettingsActivity activity,
      SettingsInteractor interactor, AppPreferences preferences) {
    return Preconditions.checkNotNull(SettingsModule.INSTANCE.provideSettingsViewModel(activity, interactor, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
