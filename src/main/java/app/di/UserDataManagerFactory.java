/*
 * Dagger factory that assembles a UserDataManager from four repositories: bookmark, highlight and
 * note annotation repositories plus the reading progress repository. The constructor and create()
 * only store the four providers. get() resolves each one and passes the values, in that fixed
 * order, to the static provideUserDataManager, which hands them to
 * AppModule.provideUserDataManager and null-checks the result. No instance is cached, so each
 * get() builds anew through AppModule.
 */
package app.di;

import app.data.Bookmark;
import app.data.UserDataManager;
import app.data.Highlight;
import app.data.Note;
import app.repository.ReadingProgressRepository;
import app.repository.VerseAnnotationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UserDataManager from the Bookmark, Highlight and Note repositories plus the ReadingProgressRepository. The
 * generic types keep the three repository arguments from being swapped unnoticed.
 */
public final class UserDataManagerFactory implements Factory<UserDataManager> {
  /**
   * The three annotation providers share one raw type, VerseAnnotationRepository, and differ only
   * by type argument. The parameter order in the constructor, create() and get() must therefore
   * stay aligned with these field names.
   */
  public final Provider<VerseAnnotationRepository<Bookmark>> bookmarksProvider;

  public final Provider<VerseAnnotationRepository<Highlight>> highlightsProvider;

  public final Provider<VerseAnnotationRepository<Note>> notesProvider;

  public final Provider<ReadingProgressRepository> readingProgressProvider;

  public UserDataManagerFactory(
      Provider<VerseAnnotationRepository<Bookmark>> bookmarksProvider,
      Provider<VerseAnnotationRepository<Highlight>> highlightsProvider,
      Provider<VerseAnnotationRepository<Note>> notesProvider,
      Provider<ReadingProgressRepository> readingProgressProvider) {
    this.bookmarksProvider = bookmarksProvider;
    this.highlightsProvider = highlightsProvider;
    this.notesProvider = notesProvider;
    this.readingProgressProvider = readingProgressProvider;
  }

  /**
   * All four providers are resolved on every call. Java evaluates the arguments left to right, so
   * the order is bookmarks, highlights, notes, then the reading progress.
   */
  @Override
  public UserDataManager get() {
    return provideUserDataManager(bookmarksProvider.get(), highlightsProvider.get(), notesProvider.get(), readingProgressProvider.get());
  }

  public static UserDataManagerFactory create(Provider<VerseAnnotationRepository<Bookmark>> bookmarksProvider,
      Provider<VerseAnnotationRepository<Highlight>> highlightsProvider,
      Provider<VerseAnnotationRepository<Note>> notesProvider,
      Provider<ReadingProgressRepository> readingProgressProvider) {
    return new UserDataManagerFactory(bookmarksProvider, highlightsProvider, notesProvider, readingProgressProvider);
  }

  /**
   * Throws NullPointerException when AppModule.provideUserDataManager returns null.
   */
  public static UserDataManager provideUserDataManager(VerseAnnotationRepository<Bookmark> bookmarks,
      VerseAnnotationRepository<Highlight> highlights, VerseAnnotationRepository<Note> notes,
      ReadingProgressRepository readingProgress) {
    // Static so the component can call it with values it has already resolved; the
    // NullPointerException carries the message given here.
    return Preconditions.checkNotNull(AppModule.provideUserDataManager(bookmarks, highlights, notes, readingProgress), "Cannot return null from a non-@Nullable @Provides method");
  }
}
