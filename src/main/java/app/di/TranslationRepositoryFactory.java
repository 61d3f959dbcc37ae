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
  public final Provider<Context> context;

  public final Provider<BibleDatabase> provider;

  public TranslationRepositoryFactory(Provider<Context> context, Provider<BibleDatabase> provider) {
    this.context = context;
    this.provider = provider;
  }

  @Override
  public TranslationRepository get() {
    return provideTranslationRepository(context.get(), provider.get());
  }

  public static TranslationRepositoryFactory create(Provider<Context> context,
      Provider<BibleDatabase> provider) {
    return new TranslationRepositoryFactory(context, provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE.provideTranslationRepository. A null result throws
   * NullPointerException.
   */
  public static TranslationRepository provideTranslationRepository(Context context, BibleDatabase database) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideTranslationRepository(context, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
