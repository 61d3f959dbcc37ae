package app.di;

import android.content.Context;

import app.repository.TranslationRepository;
import app.annotation.storage.AnnotationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TranslationRepository from a Context and a AnnotationDatabase. Both are resolved on every get(), the
 * Context first.
 */
public final class ContextServiceFactory implements Factory<TranslationRepository> {
  public final Provider<Context> context;

  public final Provider<AnnotationDatabase> provider;

  public ContextServiceFactory(Provider<Context> context, Provider<AnnotationDatabase> provider) {
    this.context = context;
    this.provider = provider;
  }

  @Override
  public TranslationRepository get() {
    return provideContextService(context.get(), provider.get());
  }

  public static ContextServiceFactory create(Provider<Context> context,
      Provider<AnnotationDatabase> provider) {
    return new ContextServiceFactory(context, provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE.provideSettingsStore. A null result throws
   * NullPointerException.
   */
  public static TranslationRepository provideContextService(Context first, AnnotationDatabase second) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideSettingsStore(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }
}
