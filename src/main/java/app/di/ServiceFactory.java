package app.di;

import app.repository.SettingsRepository;
import app.annotation.storage.AnnotationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SettingsRepository from a AnnotationDatabase. Each get() resolves the provider and calls the
 * module again.
 */
public final class ServiceFactory implements Factory<SettingsRepository> {
  public final Provider<AnnotationDatabase> provider;

  public ServiceFactory(Provider<AnnotationDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(provider.get());
  }

  public static ServiceFactory create(Provider<AnnotationDatabase> provider) {
    return new ServiceFactory(provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE.provideBookmarkStore. A null result throws
   * NullPointerException.
   */
  public static SettingsRepository provideSettingsRepository(AnnotationDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideBookmarkStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
