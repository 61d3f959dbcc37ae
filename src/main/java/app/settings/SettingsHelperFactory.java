package app.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Turns a SettingsInteractor into a StrongNumberListViewModel. Each get() resolves storeProvider
 * again, and a null from the module fails with NullPointerException.
 */
public final class SettingsHelperFactory implements Factory<StrongNumberListViewModel> {
  public final Provider<SettingsInteractor> storeProvider;

  public SettingsHelperFactory(Provider<SettingsInteractor> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public StrongNumberListViewModel get() {
    return provideSettingsHelper(storeProvider.get());
  }

  public static SettingsHelperFactory create(Provider<SettingsInteractor> storeProvider) {
    return new SettingsHelperFactory(storeProvider);
  }

  public static StrongNumberListViewModel provideSettingsHelper(SettingsInteractor store) {
    return Preconditions.checkNotNull(SettingsInteractorFactory.INSTANCE.provideSettingsHelper(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
