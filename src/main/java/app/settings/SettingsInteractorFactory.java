/*
 * Supplies the settings interactor. The constructor stores a provider for each of its two
 * dependencies, and get() resolves them in parameter order. provideSettingsInteractor then hands
 * them to SettingsModule, which builds a fresh SettingsInteractor.
 */
package app.settings;

import app.data.SettingsManager;
import app.data.UserDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a SettingsInteractor built from a SettingsManager and a UserDataManager. Nothing is
 * cached: each get() asks both providers again.
 */
public final class SettingsInteractorFactory implements Factory<SettingsInteractor> {
  /**
   * Both providers are final and are set only in the constructor.
   */
  public final Provider<SettingsManager> settingsManagerProvider;

  public final Provider<UserDataManager> userDataManagerProvider;

  public SettingsInteractorFactory(Provider<SettingsManager> settingsManagerProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.userDataManagerProvider = userDataManagerProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideSettingsInteractor(settingsManagerProvider.get(), userDataManagerProvider.get());
  }

  public static SettingsInteractorFactory create(Provider<SettingsManager> settingsManagerProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    // Static counterpart of the constructor, with the same argument order.
    return new SettingsInteractorFactory(settingsManagerProvider, userDataManagerProvider);
  }

  /**
   * Throws NullPointerException with the given message if SettingsModule returns null.
   */
  public static SettingsInteractor provideSettingsInteractor(SettingsManager settingsManager,
      UserDataManager userDataManager) {
    // SettingsModule returns a new SettingsInteractor on every call, so two get() calls give two
    // separate interactors.
    return Preconditions.checkNotNull(SettingsModule.INSTANCE.provideSettingsInteractor(settingsManager, userDataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
