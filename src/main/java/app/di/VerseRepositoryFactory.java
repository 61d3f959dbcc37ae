/*
 * Dagger factory that builds VerseRepository from two dependencies, a VerseStore and a
 * TranslationRepository. Both are stored as providers. get() resolves them and calls the static
 * provideVerseRepository, which forwards them to AppModule.provideVerseRepository and rejects a
 * null result. create() and the constructor build only the factory itself.
 */
package app.di;

import app.data.VerseRepository;
import app.repository.VerseStore;
import app.repository.TranslationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VerseRepository from a VerseStore and a TranslationRepository. Both providers are resolved on
 * every get(), the VerseStore first.
 */
public final class VerseRepositoryFactory implements Factory<VerseRepository> {
  public final Provider<VerseStore> verseStoreProvider;

  public final Provider<TranslationRepository> translationRepositoryProvider;

  public VerseRepositoryFactory(
      Provider<VerseStore> verseStoreProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    this.verseStoreProvider = verseStoreProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  @Override
  public VerseRepository get() {
    // If resolving the store throws, the translation provider is never asked and no repository is
    // built.
    return provideVerseRepository(verseStoreProvider.get(), translationRepositoryProvider.get());
  }

  public static VerseRepositoryFactory create(Provider<VerseStore> verseStoreProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    return new VerseRepositoryFactory(verseStoreProvider, translationRepositoryProvider);
  }

  /**
   * Throws NullPointerException when AppModule.provideVerseRepository returns null. The argument order must
   * match that method.
   */
  public static VerseRepository provideVerseRepository(VerseStore verseStore, TranslationRepository translationRepository) {
    return Preconditions.checkNotNull(AppModule.provideVerseRepository(verseStore, translationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
