package app.di;

import app.data.TranslationManager;
import app.repository.TranslationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TranslationManager from a TranslationRepository and resolves the provider on every get() call.
 */
public final class VerseFactory implements Factory<TranslationManager> {
  public final Provider<TranslationRepository> provider;

  public VerseFactory(Provider<TranslationRepository> provider) {
    this.provider = provider;
  }

  @Override
  public TranslationManager get() {
    return provideVerse(provider.get());
  }

  public static VerseFactory create(Provider<TranslationRepository> provider) {
    return new VerseFactory(provider);
  }

  /**
   * Throws NullPointerException when AppModule.provideNoteSource returns null.
   */
  public static TranslationManager provideVerse(TranslationRepository instance) {
    return Preconditions.checkNotNull(AppModule.provideNoteSource(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
