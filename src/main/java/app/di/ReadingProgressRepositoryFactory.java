/*
 * Dagger factory that turns a Provider of BibleDatabase into a ReadingProgressRepository. The
 * constructor and create() only store the provider, so nothing is built until get() is called. The
 * static provideReadingProgressRepository can also be called directly with a database in hand.
 */
package app.di;

import app.repository.ReadingProgressRepository;
import app.annotation.storage.BibleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ReadingProgressRepository from a BibleDatabase. Each get() resolves the provider and calls the module
 * again.
 */
public final class ReadingProgressRepositoryFactory implements Factory<ReadingProgressRepository> {
  /**
   * Kept unresolved, so whether every get() sees the same database is decided by this provider,
   * not here.
   */
  public final Provider<BibleDatabase> provider;

  public ReadingProgressRepositoryFactory(Provider<BibleDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public ReadingProgressRepository get() {
    return provideReadingProgressRepository(provider.get());
  }

  public static ReadingProgressRepositoryFactory create(Provider<BibleDatabase> provider) {
    return new ReadingProgressRepositoryFactory(provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE. A null result throws NullPointerException.
   */
  public static ReadingProgressRepository provideReadingProgressRepository(BibleDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideReadingProgressRepository(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
