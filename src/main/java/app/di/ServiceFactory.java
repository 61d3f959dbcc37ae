package app.di;

import app.repository.SettingsRepository;
import app.di.data.source.local.database.store.LocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SettingsRepository from a LocalStore. Each get() resolves the provider and calls the
 * module again.
 */
public final class ServiceFactory implements Factory<SettingsRepository> {
  public final Provider<LocalStore> provider;

  public ServiceFactory(Provider<LocalStore> provider) {
    this.provider = provider;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(provider.get());
  }

  public static ServiceFactory create(Provider<LocalStore> provider) {
    return new ServiceFactory(provider);
  }

  /**
   * Goes through RepositoryModule.instance.provideBookmarkStore. A null result throws
   * NullPointerException.
   */
  public static SettingsRepository provideSettingsRepository(LocalStore instance) {
    return Preconditions.checkNotNull(RepositoryModule.instance.provideBookmarkStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
