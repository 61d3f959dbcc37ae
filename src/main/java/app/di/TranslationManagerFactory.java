/*
 * Dagger factory for TranslationManager. A stored Provider of TranslationRepository is resolved
 * inside get(), and the repository goes to the static provideTranslationManager, which calls
 * AppModule.provideTranslationManager and null-checks its result. create() does the same as the
 * constructor and builds nothing but the factory.
 */
package app.di;

import app.data.TranslationManager;
import app.repository.TranslationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TranslationManager from a TranslationRepository and resolves the provider on every get() call.
 */
public final class TranslationManagerFactory implements Factory<TranslationManager> {
  /**
   * Kept as a provider so the repository is only made when get() runs.
   */
  public final Provider<TranslationRepository> provider;

  public TranslationManagerFactory(Provider<TranslationRepository> provider) {
    this.provider = provider;
  }

  @Override
  public TranslationManager get() {
    return provideTranslationManager(provider.get());
  }

  public static TranslationManagerFactory create(Provider<TranslationRepository> provider) {
    return new TranslationManagerFactory(provider);
  }

  /**
   * Throws NullPointerException when AppModule.provideTranslationManager returns null.
   */
  public static TranslationManager provideTranslationManager(TranslationRepository instance) {
    return Preconditions.checkNotNull(AppModule.provideTranslationManager(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
