/*
 * Installs a translation from TranslationData by writing its book names and every verse text, each
 * keyed by the translation's short name, and then a row in translations. It also reads back the
 * installed list and keeps the current translation's short name in the key-value table. Every call
 * runs on the IO dispatcher.
 */
package app.annotation.storage

import app.annotation.storage.BibleDatabase.Companion.BOOK
import app.annotation.storage.BibleDatabase.Companion.BOOKS
import app.annotation.storage.BibleDatabase.Companion.CHAPTER
import app.annotation.storage.BibleDatabase.Companion.FILE_NAME
import app.annotation.storage.BibleDatabase.Companion.LANGUAGE
import app.annotation.storage.BibleDatabase.Companion.NAME_COLUMN
import app.annotation.storage.BibleDatabase.Companion.SHORT_NAME
import app.annotation.storage.BibleDatabase.Companion.SIZE
import app.annotation.storage.BibleDatabase.Companion.TEXT
import app.annotation.storage.BibleDatabase.Companion.TIMESTAMP
import app.annotation.storage.BibleDatabase.Companion.TRANSLATION
import app.annotation.storage.BibleDatabase.Companion.TRANSLATIONS
import app.annotation.storage.BibleDatabase.Companion.VERSE
import app.annotation.storage.BibleDatabase.Companion.VERSES
import app.bible.translation.TranslationData
import app.data.BibleBooks
import app.data.Translation
import app.db.schema.getLong
import app.db.schema.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The installed translations, installing one, and the current translation's name.
 */
class TranslationStorage(private val database: BibleDatabase) {

    suspend fun readTranslations(): List<Translation> = withContext(Dispatchers.IO) {
        // Ordered by install timestamp, oldest first.
        database.query(TRANSLATIONS, arrayOf(SHORT_NAME, NAME_COLUMN, LANGUAGE, SIZE, FILE_NAME, TIMESTAMP),
                orderBy = arrayOf(TIMESTAMP)).map {
            Translation(it.getString(SHORT_NAME), it.getString(NAME_COLUMN), it.getString(LANGUAGE),
                    it.getLong(SIZE), it.getString(FILE_NAME), timestamp = it.getLong(TIMESTAMP))
        }
    }

    /**
     * Writes the books and verses, then lists the translation as installed, in one transaction.
     * The chapters' keys count chapters over the whole Bible, from 0.
     */
    suspend fun saveTranslation(data: TranslationData, timestamp: Long) = withContext(Dispatchers.IO) {
        val translation = data.translation
        // firstChapters[b] is the Bible-wide index of book b's first chapter, a running sum of
        // chapter counts. For example, if book 0 had 50 chapters and book 1 had 40, the array
        // would start 0, 50, 90.
        val firstChapters = IntArray(BibleBooks.BOOK_COUNT)
        for (book in 1 until BibleBooks.BOOK_COUNT) {
            firstChapters[book] = firstChapters[book - 1] + BibleBooks.getChapterCount(book - 1)
        }
        // If any insert throws, the transaction rolls back, so a failed install leaves no books,
        // verses or translations row behind.
        database.transaction {
            data.books.forEachIndexed { book, name ->
                database.insert(BOOKS, mapOf(TRANSLATION to translation.shortName, BOOK to book,
                        NAME_COLUMN to name, SHORT_NAME to data.shortNames[book]))
            }
            // Each entry pairs a range of Bible-wide chapter numbers with the chapters it holds.
            // range.first is the number of the list's first chapter, and a null list is skipped.
            data.chapters.forEach { (range, chapters) ->
                chapters?.forEachIndexed { offset, verses ->
                    val chapter = range.first + offset
                    // The book is the last one that starts at or before the chapter. With the
                    // starts 0, 50, 90 above, chapter 55 falls in book 1 and is stored as its
                    // chapter 5.
                    val book = firstChapters.indexOfLast { it <= chapter }
                    // A null chapter writes no verses. A null verse text is stored as "" so the
                    // verse still has a row. Verse numbers are list positions, counted from 0.
                    verses?.forEachIndexed { verse, text ->
                        database.insert(VERSES, mapOf(TRANSLATION to translation.shortName, BOOK to book,
                                CHAPTER to chapter - firstChapters[book], VERSE to verse, TEXT to (text ?: "")))
                    }
                }
            }
            database.insert(TRANSLATIONS, mapOf(SHORT_NAME to translation.shortName, NAME_COLUMN to translation.name,
                    LANGUAGE to translation.language, SIZE to translation.size, FILE_NAME to translation.fileName,
                    TIMESTAMP to timestamp))
        }
    }

    suspend fun readCurrentTranslation(): String = withContext(Dispatchers.IO) {
        // Yields "" when no translation has been saved.
        database.get(CURRENT_TRANSLATION, "")
    }

    suspend fun saveCurrentTranslation(translation: String) = withContext(Dispatchers.IO) {
        database.put(CURRENT_TRANSLATION, translation)
    }

    companion object {
        private const val CURRENT_TRANSLATION = "current_translation"
    }
}
