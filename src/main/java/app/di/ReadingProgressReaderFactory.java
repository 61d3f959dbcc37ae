/*
 * Builds ReadingProgressReader through AppModule from two dependencies: the VerseStore and the
 * ReadingProgressRepository, passed in the order AppModule.provideReadingProgressReader takes
 * them.
 */
package app.di;

import app.data.ReadingProgressReader;
import app.repository.VerseStore;
import app.repository.ReadingProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ReadingProgressReader from a VerseStore and a ReadingProgressRepository. Nothing is cached here, so each get() resolves
 * both providers and calls the module again.
 */
public final class ReadingProgressReaderFactory implements Factory<ReadingProgressReader> {
  public final Provider<VerseStore> verseStoreProvider;

  public final Provider<ReadingProgressRepository> readingProgressRepositoryProvider;

  public ReadingProgressReaderFactory(
      Provider<VerseStore> verseStoreProvider,
      Provider<ReadingProgressRepository> readingProgressRepositoryProvider) {
    // The two providers stay apart: their types differ, so passing them in the wrong order does
    // not compile.
    this.verseStoreProvider = verseStoreProvider;
    this.readingProgressRepositoryProvider = readingProgressRepositoryProvider;
  }

  @Override
  public ReadingProgressReader get() {
    // The VerseStore provider is called before the ReadingProgressRepository one, because Java
    // evaluates arguments from left to right.
    return provideReadingProgressReader(verseStoreProvider.get(), readingProgressRepositoryProvider.get());
  }

  /**
   * The static counterpart of the constructor, with its arguments in the same order.
   */
  public static ReadingProgressReaderFactory create(Provider<VerseStore> verseStoreProvider,
      Provider<ReadingProgressRepository> readingProgressRepositoryProvider) {
    return new ReadingProgressReaderFactory(verseStoreProvider, readingProgressRepositoryProvider);
  }

  /**
   * Throws NullPointerException if AppModule.provideReadingProgressReader returns null.
   */
  public static ReadingProgressReader provideReadingProgressReader(VerseStore verseStore, ReadingProgressRepository readingProgressRepository) {
    // Static, so a caller that already holds both dependencies can build the reader without
    // providers or a factory.
    return Preconditions.checkNotNull(AppModule.provideReadingProgressReader(verseStore, readingProgressRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
