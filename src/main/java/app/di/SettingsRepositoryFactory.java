package app.di;

import app.repository.SettingsRepository;
import app.annotation.storage.AnnotationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SettingsRepository from an AnnotationDatabase. Each get() resolves the provider and calls the
 * module again.
 */
public final class SettingsRepositoryFactory implements Factory<SettingsRepository> {
  public final Provider<AnnotationDatabase> provider;

  public SettingsRepositoryFactory(Provider<AnnotationDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(provider.get());
  }

  public static SettingsRepositoryFactory create(Provider<AnnotationDatabase> provider) {
    return new SettingsRepositoryFactory(provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE.provideSettingsRepository. A null result throws
   * NullPointerException.
   */
  public static SettingsRepository provideSettingsRepository(AnnotationDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideSettingsRepository(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
