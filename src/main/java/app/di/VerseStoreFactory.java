/*
 * Dagger factory for VerseStore. The constructor and create() store a Provider of BibleDatabase,
 * and get() resolves it and passes the database to the static provideVerseStore. That method can
 * also be called directly with a database in hand.
 */
package app.di;

import app.repository.VerseStore;
import app.annotation.storage.BibleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VerseStore over a BibleDatabase. Each get() resolves the BibleDatabase provider again.
 */
public final class VerseStoreFactory implements Factory<VerseStore> {
  /**
   * Left unresolved until get().
   */
  public final Provider<BibleDatabase> provider;

  public VerseStoreFactory(Provider<BibleDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public VerseStore get() {
    return provideVerseStore(provider.get());
  }

  public static VerseStoreFactory create(Provider<BibleDatabase> provider) {
    return new VerseStoreFactory(provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE. A null result throws NullPointerException.
   */
  public static VerseStore provideVerseStore(BibleDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideVerseStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
