package app.di;

import app.repository.StrongNumberRepository;
import app.di.data.source.local.database.store.LocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StrongNumberRepository from a LocalStore. Each get() resolves the provider and calls
 * the module again.
 */
public final class StrongNumberRepositoryFactory implements Factory<StrongNumberRepository> {
  public final Provider<LocalStore> provider;

  public StrongNumberRepositoryFactory(Provider<LocalStore> provider) {
    this.provider = provider;
  }

  @Override
  public StrongNumberRepository get() {
    return provideStrongNumberRepository(provider.get());
  }

  public static StrongNumberRepositoryFactory create(Provider<LocalStore> provider) {
    return new StrongNumberRepositoryFactory(provider);
  }

  /**
   * Goes through RepositoryModule.instance.provideHighlightStore. A null result throws
   * NullPointerException.
   */
  public static StrongNumberRepository provideStrongNumberRepository(LocalStore instance) {
    return Preconditions.checkNotNull(RepositoryModule.instance.provideHighlightStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
