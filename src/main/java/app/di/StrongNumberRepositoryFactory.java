package app.di;

import app.repository.StrongNumberRepository;
import app.annotation.storage.BibleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StrongNumberRepository from a BibleDatabase. Each get() resolves the provider and calls
 * the module again.
 */
public final class StrongNumberRepositoryFactory implements Factory<StrongNumberRepository> {
  public final Provider<BibleDatabase> provider;

  public StrongNumberRepositoryFactory(Provider<BibleDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public StrongNumberRepository get() {
    return provideStrongNumberRepository(provider.get());
  }

  public static StrongNumberRepositoryFactory create(Provider<BibleDatabase> provider) {
    return new StrongNumberRepositoryFactory(provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE.provideStrongNumberRepository. A null result throws
   * NullPointerException.
   */
  public static StrongNumberRepository provideStrongNumberRepository(BibleDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideStrongNumberRepository(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
