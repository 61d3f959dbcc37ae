package app.di;

import android.content.Context;

import app.repository.TranslationRepository;
import app.annotation.storage.AnnotationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TranslationRepository from a Context and an AnnotationDatabase. Both are resolved on every get(), the
 * Context first.
 */
public final class TranslationRepositoryFactory implements Factory<TranslationRepository> {
  public final Provider<Context> context;

  public final Provider<AnnotationDatabase> provider;

  public TranslationRepositoryFactory(Provider<Context> context, Provider<AnnotationDatabase> provider) {
    this.context = context;
    this.provider = provider;
  }

  @Override
  public TranslationRepository get() {
    return provideTranslationRepository(context.get(), provider.get());
  }

  public static TranslationRepositoryFactory create(Provider<Context> context,
      Provider<AnnotationDatabase> provider) {
    return new TranslationRepositoryFactory(context, provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE.provideTranslationRepository. A null result throws
   * NullPointerException.
   */
  public static TranslationRepository provideTranslationRepository(Context context, AnnotationDatabase database) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideTranslationRepository(context, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
