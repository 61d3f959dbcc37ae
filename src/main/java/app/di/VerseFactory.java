package app.di;

import app.data.BookmarkRepository;
import app.di.data.source.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BookmarkRepository from a SettingsStore and resolves the provider on every get() call.
 */
public final class VerseFactory implements Factory<BookmarkRepository> {
  public final Provider<SettingsStore> provider;

  public VerseFactory(Provider<SettingsStore> provider) {
    this.provider = provider;
  }

  @Override
  public BookmarkRepository get() {
    return provideVerse(provider.get());
  }

  public static VerseFactory create(Provider<SettingsStore> provider) {
    return new VerseFactory(provider);
  }

  /**
   * Throws NullPointerException when AppModule.provideNoteSource returns null.
   */
  public static BookmarkRepository provideVerse(SettingsStore instance) {
    return Preconditions.checkNotNull(AppModule.provideNoteSource(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
