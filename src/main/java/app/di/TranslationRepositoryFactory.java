/*
 * Builds TranslationRepository instances for dependency injection by taking a Context and a
 * BibleDatabase from their providers and passing both to RepositoryModule.INSTANCE. This class
 * caches nothing, so every get() goes back to the module.
 */
package app.di;

import android.content.Context;

import app.repository.TranslationRepository;
import app.annotation.storage.BibleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TranslationRepository from a Context and a BibleDatabase. Both are resolved on every get(), the
 * Context first.
 */
public final class TranslationRepositoryFactory implements Factory<TranslationRepository> {
  /**
   * Stored unresolved: the provider is asked for a value only inside get().
   */
  public final Provider<Context> contextProvider;

  public final Provider<BibleDatabase> databaseProvider;

  public TranslationRepositoryFactory(Provider<Context> contextProvider, Provider<BibleDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TranslationRepository get() {
    return provideTranslationRepository(contextProvider.get(), databaseProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the two providers and resolves neither.
   */
  public static TranslationRepositoryFactory create(Provider<Context> contextProvider,
      Provider<BibleDatabase> databaseProvider) {
    return new TranslationRepositoryFactory(contextProvider, databaseProvider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE.provideTranslationRepository. A null result throws
   * NullPointerException.
   */
  public static TranslationRepository provideTranslationRepository(Context context, BibleDatabase database) {
    // The message string becomes the NullPointerException's message when the module returns null.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideTranslationRepository(context, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
