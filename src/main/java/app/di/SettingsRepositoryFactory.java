package app.di;

import app.repository.SettingsRepository;
import app.annotation.storage.BibleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SettingsRepository from a BibleDatabase. Each get() resolves the provider and calls the
 * module again.
 */
public final class SettingsRepositoryFactory implements Factory<SettingsRepository> {
  public final Provider<BibleDatabase> provider;

  public SettingsRepositoryFactory(Provider<BibleDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(provider.get());
  }

  public static SettingsRepositoryFactory create(Provider<BibleDatabase> provider) {
    return new SettingsRepositoryFactory(provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE.provideSettingsRepository. A null result throws
   * NullPointerException.
   */
  public static SettingsRepository provideSettingsRepository(BibleDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideSettingsRepository(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
