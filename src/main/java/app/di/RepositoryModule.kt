/*
 * Plain factory functions, with no Dagger annotations, that wrap each storage class around a
 * BibleDatabase supplied by the caller and return the repository types the app uses. Only
 * provideBibleDatabase creates a database; every other function takes one as input, so callers
 * must build it first and pass that same instance along. The Strong number and translation
 * repositories pair local storage with a remote source, and the translation service also needs a
 * Context.
 */
package app.di

import android.content.Context
import app.annotation.storage.BibleDatabase
import app.annotation.storage.BookmarkStorage
import app.annotation.storage.HighlightStorage
import app.annotation.storage.NoteStorage
import app.annotation.storage.ReadingProgressStorage
import app.annotation.storage.SettingsStorage
import app.annotation.storage.StrongNumberStorage
import app.annotation.storage.TranslationStorage
import app.annotation.storage.VerseStorage
import app.bible.translation.remote.HttpTranslationService
import app.repository.remote.StrongNumberRemoteSource
import app.data.Bookmark
import app.data.Highlight
import app.data.Note
import app.repository.ReadingProgressRepository
import app.repository.SettingsRepository
import app.repository.StrongNumberRepository
import app.repository.TranslationRepository
import app.repository.VerseAnnotationRepository
import app.repository.VerseStore
import com.norveza.biblenivbible.App

/**
 * Builds storage-backed repositories on one shared BibleDatabase.
 */
object RepositoryModule {

  /**
   * Each call constructs a new BibleDatabase, so calling it twice gives two separate instances.
   */
  fun provideBibleDatabase(app: App) = BibleDatabase(app)

  fun provideVerseStore(database: BibleDatabase) = VerseStore(VerseStorage(database))

  /**
   * The declared return type pins the type argument, which keeps the Bookmark, Highlight and Note
   * repositories distinct to callers.
   */
  fun provideBookmarkAnnotationRepository(database: BibleDatabase): VerseAnnotationRepository<Bookmark> =
    VerseAnnotationRepository(BookmarkStorage(database))

  fun provideHighlightAnnotationRepository(database: BibleDatabase): VerseAnnotationRepository<Highlight> =
    VerseAnnotationRepository(HighlightStorage(database))

  fun provideNoteAnnotationRepository(database: BibleDatabase): VerseAnnotationRepository<Note> =
    VerseAnnotationRepository(NoteStorage(database))

  fun provideReadingProgressRepository(database: BibleDatabase) =
    ReadingProgressRepository(ReadingProgressStorage(database))

  fun provideSettingsRepository(database: BibleDatabase) =
    SettingsRepository(SettingsStorage(database))

  /**
   * A new remote source is created on every call, alongside the storage.
   */
  fun provideStrongNumberRepository(database: BibleDatabase) =
    StrongNumberRepository(StrongNumberStorage(database), StrongNumberRemoteSource())

  fun provideTranslationRepository(
    context: Context,
    database: BibleDatabase
  ) = TranslationRepository(TranslationStorage(database), HttpTranslationService(context))

}
