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
public final class PairFactory implements Factory<VerseRepository> {
  public final Provider<VerseStore> firstProvider;

  public final Provider<TranslationRepository> secondProvider;

  public PairFactory(
      Provider<VerseStore> firstProvider,
      Provider<TranslationRepository> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public VerseRepository get() {
    return providePair(firstProvider.get(), secondProvider.get());
  }

  public static PairFactory create(Provider<VerseStore> firstProvider,
      Provider<TranslationRepository> secondProvider) {
    return new PairFactory(firstProvider, secondProvider);
  }

  /**
   * Throws NullPointerException when AppModule.provideReader returns null. The argument order must
   * match that method.
   */
  public static VerseRepository providePair(VerseStore first, TranslationRepository second) {
    return Preconditions.checkNotNull(AppModule.provideReader(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }
}
