package app.di;

import app.di.data.source.SearchIndex;
import app.di.data.source.local.database.store.LocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SearchIndex from a LocalStore. Each get() resolves the provider and calls the module
 * again.
 */
public final class RepositoryFactory implements Factory<SearchIndex> {
  public final Provider<LocalStore> provider;

  public RepositoryFactory(Provider<LocalStore> provider) {
    this.provider = provider;
  }

  @Override
  public SearchIndex get() {
    return provideSearchIndex(provider.get());
  }

  public static RepositoryFactory create(Provider<LocalStore> provider) {
    return new RepositoryFactory(provider);
  }

  /**
   * Goes through RepositoryModule.instance. A null result throws NullPointerException.
   */
  public static SearchIndex provideSearchIndex(LocalStore instance) {
    return Preconditions.checkNotNull(RepositoryModule.instance.provideSearchIndex(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
