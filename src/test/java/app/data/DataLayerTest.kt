/*
 * Checks the data layer inside a Robolectric application. Repositories come from the app's own
 * Dagger component by reflection. Reopened wires the same module functions by hand onto a new
 * BibleDatabase, so a value written through one and read through the other must have reached the
 * database. The tests cover the bundled translation the launcher installs, persistence of
 * bookmarks, highlights, notes, settings and reading progress, sort orders and raw selections,
 * word search, the book and chapter tables, and a JSON backup round trip through a deleted
 * database.
 */
package app.data

import app.annotation.storage.BibleDatabase
import app.db.schema.SelectionFactory
import app.db.schema.SortOrder
import app.di.AppModule
import app.di.DaggerAppComponent
import app.di.RepositoryModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.app
import testing.launchToReading
import testing.startStubRoute
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
  /** The object the app's own DaggerAppComponent provides under [field]. */
  @Suppress("UNCHECKED_CAST")
  private fun <T> provided(field: String): T = DaggerAppComponent::class.java.getDeclaredField(field)
    .run { isAccessible = true; (get(app.appComponent) as Provider<T>).get() }

  /**
   * Each of these is a getter, so every read calls provided again and asks the component's
   * provider for its object. The string must match a field of DaggerAppComponent, or
   * getDeclaredField throws NoSuchFieldException.
   */
  private val verses get() = provided<VerseRepository>("verseRepositoryProvider")
  private val bookmarks get() = provided<AnnotationStore<Bookmark>>("bookmarkStoreProvider")
  private val highlights get() = provided<AnnotationStore<Highlight>>("highlightStoreProvider")
  private val notes get() = provided<AnnotationStore<Note>>("noteStoreProvider")
  /**
   * Indexes are zero-based book, chapter and verse; the first test reads book 0, chapter 0 as
   * Genesis 1:1. So v1 is the second verse of the third chapter of the first book.
   */
  private val v1 = VerseIndex(0, 2, 1)
  private val v2 = VerseIndex(42, 20, 3)

  /** The repositories as AppModule joins them, on a new database object of the same app. */
  private inner class Reopened(db: BibleDatabase = BibleDatabase(app)) {
    // One verse store serves both verses and progress, as the two providers below that take it
    // require.
    val store = RepositoryModule.provideVerseStore(db)
    val verses = AppModule.provideVerseRepository(store, RepositoryModule.provideTranslationRepository(app, db))
    val bookmarks = AppModule.provideBookmarkAnnotationStore(RepositoryModule.provideBookmarkAnnotationRepository(db))
    val highlights = AppModule.provideHighlightAnnotationStore(RepositoryModule.provideHighlightAnnotationRepository(db))
    val notes = AppModule.provideNoteAnnotationStore(RepositoryModule.provideNoteAnnotationRepository(db))
    val settings = AppModule.provideSettingsManager(RepositoryModule.provideSettingsRepository(db))
    val progress = AppModule.provideReadingProgressReader(store, RepositoryModule.provideReadingProgressRepository(db))
    // The backup manager gets its own repository objects, but they sit on the same db, so it sees
    // what the stores above write.
    val backup = AppModule.provideUserDataManager(RepositoryModule.provideBookmarkAnnotationRepository(db), RepositoryModule.provideHighlightAnnotationRepository(db),
      RepositoryModule.provideNoteAnnotationRepository(db), RepositoryModule.provideReadingProgressRepository(db))
  }

  @Test
  fun launcherInstallsBundledTranslationThatVerseRepositoryReads() = runBlocking {
    val server = startStubRoute()
    // The finally block stops the stub server even if the launch throws, before any repository is
    // touched.
    try { launchToReading() } finally { server.stop(0) }
    val repo = verses
    assertEquals("NIV", repo.currentTranslation().first())
    assertEquals(listOf("NIV"), provided<TranslationManager>("translationManagerProvider").observeInstalledTranslations().first().map { it.shortName })
    val names = repo.readBookNames("NIV")
    assertEquals(66, names.size)
    assertEquals(listOf("Genesis", "Revelation"), listOf(names.first(), names.last()))
    assertEquals(listOf("Gen", "Exod"), repo.bookShortNames("NIV").take(2))
    val chapter = repo.readVerses("NIV", 0, 0)
    assertEquals("Genesis 1:1 The morning light rose over the quiet hills.", chapter[0].main.text)
    // Verse indexes in a chapter run from 0 to size - 1 in order, with book 0 and chapter 0
    // carried on each.
    assertEquals((0 until chapter.size).map { VerseIndex(0, 0, it) }, chapter.map { it.verseIndex })
    // Book 65, chapter 21 is the last chapter of the last book, Revelation 22, since both indexes
    // are zero-based.
    assertTrue(repo.readVerses("NIV", 65, 21).last().main.text.startsWith("Revelation 22:"))
  }

  @Test
  fun userDataIsReadBackFromANewDatabaseObject() = runBlocking {
    val item = Settings(fontSizeScale = 6, keepScreenOn = false, nightModeOn = true, simpleReadingModeOn = true, hideSearchButton = true)
    val bookmark = Bookmark(v1, 10L)
    val highlight = Highlight(v2, Highlight.COLORS[3], 20L)
    val note = Note(v2, "a note", 30L)
    // A sort order is saved for bookmarks only, so highlights must still read the default 0 after
    // reopening.
    bookmarks.put(bookmark); bookmarks.saveSortOrder(1)
    highlights.put(highlight)
    // The note on v1 is put and then removed. Only the v2 note may survive, and get(v1) must
    // return an invalid note.
    notes.put(note); notes.put(Note(v1, "gone", 40L)); notes.remove(v1)
    provided<SettingsManager>("settingsManagerProvider").saveSettings(item)
    // v1 is read twice and v2 once. That gives 3 reads in total: chapter (0, 2) with count 2 and
    // chapter (42, 20) with count 1.
    verses.run { setTranslation("NIV"); saveCurrentVerseIndex(v2); recordVerseRead(v1); recordVerseRead(v1); recordVerseRead(v2) }

    // Everything below reads through a new database object, not through the component objects that
    // did the writing.
    val again = Reopened()
    assertEquals(bookmark, again.bookmarks.get(v1))
    assertEquals(1, again.bookmarks.loadSortOrder().first())
    assertEquals(0, again.highlights.loadSortOrder().first())
    assertEquals(highlight, again.highlights.get(v2))
    assertEquals(listOf(note), again.notes.load(0))
    assertFalse(again.notes.get(v1).isValid())
    assertEquals(item, again.settings.observe().first())
    assertEquals("NIV", again.verses.currentTranslation().first())
    assertEquals(v2, again.verses.currentVerse().first())
    val progress = again.progress.readReadingProgress()
    assertEquals(3, progress.totalReadCount)
    assertEquals(listOf(0 to 2, 42 to 20), progress.chapters.map { it.bookIndex to it.chapterIndex })
    assertEquals(listOf(2, 1), progress.chapters.map { it.readCount })
  }

  @Test
  fun sortOrdersByVerseOrNewestFirst() = runBlocking {
    // load(0) must give verse order: (0,5,0)=200, (0,5,1)=300, (3,0,0)=100. load(1), newest first,
    // gives 300, 200, 100. loadChapter(0, 5) keeps only the two verses of book 0, chapter 5.
    val marks = listOf(Bookmark(VerseIndex(3, 0, 0), 100L), Bookmark(VerseIndex(0, 5, 1), 300L), Bookmark(VerseIndex(0, 5, 0), 200L))
    marks.forEach { bookmarks.put(it) }
    assertEquals(listOf(200L, 300L, 100L), bookmarks.load(0).map { it.timestamp })
    assertEquals(listOf(300L, 200L, 100L), bookmarks.load(1).map { it.timestamp })
    assertEquals(listOf(200L, 300L), bookmarks.loadChapter(0, 5).map { it.timestamp })
    // A second highlight on the same verse replaces the first, leaving one entry with the later
    // colour and timestamp.
    highlights.put(Highlight(v1, Highlight.COLORS[1], 1L)); highlights.put(Highlight(v1, Highlight.COLORS[2], 2L))
    assertEquals(listOf(Highlight(v1, Highlight.COLORS[2], 2L)), highlights.load(0))
    val db = provided<BibleDatabase>("bibleDatabaseProvider")
    val cols = arrayOf(BibleDatabase.BOOK, BibleDatabase.CHAPTER, BibleDatabase.VERSE)
    // Runs a raw query on the bookmark table, descending by book, then chapter, then verse. Each
    // column comes back as a Long and is cut to Int.
    fun rows(selection: String? = null) = db.query(BibleDatabase.BOOKMARKS, cols, selection, orderBy = cols, sortOrder = SortOrder.DESCENDING)
      .map { row -> cols.map { (row[it] as Long).toInt() } }
    assertEquals(listOf(listOf(3, 0, 0), listOf(0, 5, 1), listOf(0, 5, 0)), rows())
    // The selection is book = 0 AND (verse = 1 OR book = 3). (3,0,0) fails the book test and
    // (0,5,0) fails the verse test, so only (0,5,1) may remain, which holds only if the OR is
    // grouped inside the AND.
    val bookZeroAndVerseOneOrBookThree = SelectionFactory.and(SelectionFactory.equalTo(cols[0], 0),
      SelectionFactory.or(SelectionFactory.equalTo(cols[2], 1), SelectionFactory.equalTo(cols[0], 3)))
    assertEquals(listOf(listOf(0, 5, 1)), rows(bookZeroAndVerseOneOrBookThree.sql))
  }

  @Test
  fun searchFindsVersesWithEveryWordIgnoringCase() = runBlocking {
    // Installs the translation directly, without going through the launcher.
    provided<TranslationManager>("translationManagerProvider").installBundledTranslation()
    // Surrounding spaces and upper case in the query must not matter. Every hit has to contain all
    // three words once lower-cased.
    val hits = verses.search("NIV", "  RIVER john  Traveller")
    assertTrue(hits.isNotEmpty())
    hits.forEach { hit -> assertTrue(hit.main.text, listOf("river", "john", "traveller").all { it in hit.main.text.lowercase() }) }
    // Word order in the query must not change the hits.
    assertEquals(hits, verses.search("NIV", "traveller John river"))
    val all = verses.search("NIV", "traveller river")
    // Hits come in book, chapter, verse order. Dropping a word can only widen the set.
    assertEquals(all.sortedWith(compareBy({ it.verseIndex.bookIndex }, { it.verseIndex.chapterIndex }, { it.verseIndex.verseIndex })), all)
    assertTrue(all.size > hits.size)
    // A word that no verse has empties the result, and a blank query finds nothing.
    assertEquals(emptyList<Verse>(), verses.search("NIV", "river zebra"))
    assertEquals(emptyList<Verse>(), verses.search("NIV", "   "))
  }

  @Test
  fun bibleBooksCountSixtySixBooksAnd1189Chapters() {
    val counts = (0 until BibleBooks.BOOK_COUNT).map { BibleBooks.getChapterCount(it) }
    assertEquals(66, counts.size)
    assertEquals(BibleBooks.CHAPTER_COUNT, counts.sum())
    assertEquals(1189, BibleBooks.CHAPTER_COUNT)
    // Books 0, 18 and 65 are Genesis, Psalms and Revelation, with 50, 150 and 22 chapters. Both
    // BibleBooks tables must agree for all 66 books.
    assertEquals(listOf(50, 150, 22), listOf(0, 18, 65).map { BibleBooks.ChapterCounts.chapterCount(it) })
    assertEquals(counts, (0 until 66).map { BibleBooks.ChapterCounts.chapterCount(it) })
  }

  @Test
  fun exportThenImportIntoAnEmptyDatabaseRestoresUserData() = runBlocking {
    // The note text holds double quotes, so the round trip also checks that they survive inside
    // the JSON.
    bookmarks.put(Bookmark(v1, 10L)); highlights.put(Highlight(v2, Highlight.COLORS[4], 20L)); notes.put(Note(v2, "n \"q\"", 30L))
    verses.recordVerseRead(v1)
    val json = provided<UserDataManager>("userDataManagerProvider").exportBackup()
    // The component's database object is closed before its file is deleted. deleteDatabase must
    // report the file removed.
    provided<BibleDatabase>("bibleDatabaseProvider").close()
    assertTrue(app.deleteDatabase(BibleDatabase.NAME))
    // A new object on the deleted name must start empty, which the next assertion proves before
    // anything is imported.
    val empty = Reopened()
    assertEquals(emptyList<Bookmark>(), empty.bookmarks.load(0))
    empty.backup.importBackup(json)
    // Reads back through yet another database object, so the import must have been written out.
    val restored = Reopened()
    assertEquals(listOf(Bookmark(v1, 10L)), restored.bookmarks.load(0))
    assertEquals(listOf(Highlight(v2, Highlight.COLORS[4], 20L)), restored.highlights.load(0))
    assertEquals(listOf(Note(v2, "n \"q\"", 30L)), restored.notes.load(0))
    // v1 was read once, so book 0 shows a single chapter entry with count 1.
    assertEquals(listOf(v1.bookIndex to 1), restored.progress.readReadingProgress().chapters.map { it.bookIndex to it.readCount })
  }
}
