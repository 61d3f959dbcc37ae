/*
 * Reads the verse texts and book names of one translation, chosen by its short name. It also keeps
 * the current verse and the list of parallel translations as text in the key-value table. Chapter
 * reads are passed on to a ReadingProgressStorage over the same database, and every call runs on
 * the IO dispatcher.
 */
package app.annotation.storage

import app.annotation.storage.BibleDatabase.Companion.BOOK
import app.annotation.storage.BibleDatabase.Companion.BOOKS
import app.annotation.storage.BibleDatabase.Companion.CHAPTER
import app.annotation.storage.BibleDatabase.Companion.NAME_COLUMN
import app.annotation.storage.BibleDatabase.Companion.SHORT_NAME
import app.annotation.storage.BibleDatabase.Companion.TEXT
import app.annotation.storage.BibleDatabase.Companion.TRANSLATION
import app.annotation.storage.BibleDatabase.Companion.VERSE
import app.annotation.storage.BibleDatabase.Companion.VERSES
import app.annotation.storage.BibleDatabase.Companion.verseIndex
import app.data.VerseIndex
import app.db.schema.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The verses and book names of the installed translations, the current verse and the parallel
 * translations; it records read chapters in the reading progress.
 */
class VerseStorage(private val database: BibleDatabase) {
    /**
     * A separate instance over the same database, so its writes land in the same reading_progress
     * table as those of any other ReadingProgressStorage.
     */
    private val progress = ReadingProgressStorage(database)

    suspend fun readBookNames(translation: String): List<String> = readBooks(translation, NAME_COLUMN)

    suspend fun readBookShortNames(translation: String): List<String> = readBooks(translation, SHORT_NAME)

    /**
     * Names come in book order. A translation with no stored books gives an empty list.
     */
    private suspend fun readBooks(translation: String, column: String) = withContext(Dispatchers.IO) {
        database.query(BOOKS, arrayOf(column), "$TRANSLATION = ?", arrayOf(translation), arrayOf(BOOK))
                .map { it.getString(column) }
    }

    /** The texts of one chapter's verses, in order. */
    suspend fun readVerses(translation: String, bookIndex: Int, chapterIndex: Int): List<String> =
            withContext(Dispatchers.IO) {
                database.query(VERSES, arrayOf(TEXT), "$TRANSLATION = ? AND $BOOK = ? AND $CHAPTER = ?",
                        arrayOf(translation, bookIndex.toString(), chapterIndex.toString()), arrayOf(VERSE))
                        .map { it.getString(TEXT) }
            }

    /** The texts of the given verses; a verse that is not stored is left out. */
    suspend fun readVerses(translation: String, indexes: List<VerseIndex>): Map<VerseIndex, String> =
            withContext(Dispatchers.IO) {
                // One query per index, so n indexes make n queries. Duplicate indexes collapse
                // into one map entry.
                indexes.mapNotNull { index ->
                    database.query(VERSES, arrayOf(TEXT), "$TRANSLATION = ? AND ${BibleDatabase.VERSE_SELECTION}",
                            arrayOf(translation) + BibleDatabase.verseArgs(index))
                            .firstOrNull()?.let { index to it.getString(TEXT) }
                }.toMap()
            }

    /**
     * The verses that hold every word of the query, ignoring case (for ASCII letters), in Bible
     * order. A query with no words finds nothing.
     */
    suspend fun search(translation: String, query: String): List<Pair<VerseIndex, String>> =
            withContext(Dispatchers.IO) {
                // Splits on runs of whitespace after trimming. "  grace  and " gives ["grace",
                // "and"]; a blank query leaves [""], which the filter removes.
                val words = query.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
                if (words.isEmpty()) return@withContext emptyList()
                // One LIKE clause per word, all joined with AND. Every word must appear, in any
                // order, and it may sit inside a longer word.
                val selection = "$TRANSLATION = ?" + " AND $TEXT LIKE ? ESCAPE '\\'".repeat(words.size)
                // A backslash, % or _ in a word is prefixed with a backslash so LIKE matches it
                // literally, and then the word is wrapped in %. For example, "50%" becomes
                // "%50\%%".
                val args = arrayOf(translation) + words.map { "%" + it.replace(Regex("[\\\\%_]"), "\\\\$0") + "%" }
                database.query(VERSES, arrayOf(BOOK, CHAPTER, VERSE, TEXT), selection, args, arrayOf(BOOK, CHAPTER, VERSE))
                        .map { it.verseIndex() to it.getString(TEXT) }
            }

    suspend fun readCurrentVerse(): VerseIndex = withContext(Dispatchers.IO) {
        // The stored text must hold three comma-separated integers; with nothing saved it reads as
        // VerseIndex(0, 0, 0). Fewer than three parts, or parts that are not integers, throw.
        val (book, chapter, verse) = database.get(CURRENT_VERSE, "0,0,0").split(",").map { it.toInt() }
        VerseIndex(book, chapter, verse)
    }

    suspend fun saveCurrentVerse(index: VerseIndex) = withContext(Dispatchers.IO) {
        // Written as "book,chapter,verse", for example "1,2,3", which is the form readCurrentVerse
        // parses.
        database.put(CURRENT_VERSE, "${index.bookIndex},${index.chapterIndex},${index.verseIndex}")
    }

    suspend fun readParallelTranslations(): List<String> = withContext(Dispatchers.IO) {
        // Splitting "" gives one empty string, which the filter drops, so nothing saved means an
        // empty list. "A,B" gives ["A", "B"].
        database.get(PARALLEL_TRANSLATIONS, "").split(",").filter { it.isNotEmpty() }
    }

    suspend fun saveParallelTranslations(translations: List<String>) = withContext(Dispatchers.IO) {
        // An empty list is saved as "" and reads back as an empty list.
        database.put(PARALLEL_TRANSLATIONS, translations.joinToString(","))
    }

    suspend fun recordChapterRead(bookIndex: Int, chapterIndex: Int, timestamp: Long) =
            progress.recordChapterRead(bookIndex, chapterIndex, timestamp)

    companion object {
        private const val CURRENT_VERSE = "current_verse"
        private const val PARALLEL_TRANSLATIONS = "parallel_translations"
    }
}
