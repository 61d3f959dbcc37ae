/*
 * Dagger factory for SettingsManager. The constructor and create() only store a Provider of
 * SettingsRepository. get() resolves it and passes the repository to the static
 * provideSettingsManager, which calls AppModule.provideSettingsManager directly, with no module
 * instance, and needs no factory to be called.
 */
package app.di;

import app.data.SettingsManager;
import app.repository.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SettingsManager built from a SettingsRepository. Each get() resolves the provider and calls
 * the module again.
 */
public final class SettingsManagerFactory implements Factory<SettingsManager> {
  /**
   * Not resolved until get(), so building the factory does not build a repository.
   */
  public final Provider<SettingsRepository> provider;

  public SettingsManagerFactory(Provider<SettingsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public SettingsManager get() {
    return provideSettingsManager(provider.get());
  }

  public static SettingsManagerFactory create(Provider<SettingsRepository> provider) {
    return new SettingsManagerFactory(provider);
  }

  /**
   * A null from AppModule.provideSettingsManager fails here with NullPointerException.
   */
  public static SettingsManager provideSettingsManager(SettingsRepository instance) {
    return Preconditions.checkNotNull(AppModule.provideSettingsManager(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
