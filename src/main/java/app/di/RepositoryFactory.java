package app.di;

import app.repository.ReadingProgressRepository;
import app.annotation.storage.AnnotationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ReadingProgressRepository from a AnnotationDatabase. Each get() resolves the provider and calls the module
 * again.
 */
public final class RepositoryFactory implements Factory<ReadingProgressRepository> {
  public final Provider<AnnotationDatabase> provider;

  public RepositoryFactory(Provider<AnnotationDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public ReadingProgressRepository get() {
    return provideSearchIndex(provider.get());
  }

  public static RepositoryFactory create(Provider<AnnotationDatabase> provider) {
    return new RepositoryFactory(provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE. A null result throws NullPointerException.
   */
  public static ReadingProgressRepository provideSearchIndex(AnnotationDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideSearchIndex(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
