package app.settings;

import app.data.AppPreferences;

import com.norveza.biblenivbible.settings.SettingsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SettingsViewModel for SettingsActivity. helperProvider supplies a SettingsInteractor.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  public final Provider<SettingsActivity> activityProvider;

  public final Provider<SettingsInteractor> helperProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public SettingsViewModelFactory(Provider<SettingsActivity> activityProvider,
      Provider<SettingsInteractor> helperProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.activityProvider = activityProvider;
    this.helperProvider = helperProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // On every get(), the providers are read in the order activity, helper, preferences. Nothing
    // is cached between calls.
    return provideSettingsViewModel(activityProvider.get(), helperProvider.get(), preferencesProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<SettingsActivity> activityProvider,
      Provider<SettingsInteractor> helperProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new SettingsViewModelFactory(activityProvider, helperProvider, preferencesProvider);
  }

  /**
   * Throws NullPointerException if SettingsInteractorFactory returns null.
   */
  public static SettingsViewModel provideSettingsViewModel(SettingsActivity activity,
      SettingsInteractor helper, AppPreferences preferences) {
    return Preconditions.checkNotNull(SettingsInteractorFactory.INSTANCE.provideSettingsViewModel(activity, helper, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
