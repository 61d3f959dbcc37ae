/*
 * Reads and writes two tables: strong_numbers maps a number to its text, and strong_number_verses
 * links numbers to verses in both directions. Every query runs on the IO dispatcher, and saving
 * all three maps is one transaction.
 */
package app.annotation.storage

import app.annotation.storage.BibleDatabase.Companion.BOOK
import app.annotation.storage.BibleDatabase.Companion.CHAPTER
import app.annotation.storage.BibleDatabase.Companion.NUMBER
import app.annotation.storage.BibleDatabase.Companion.STRONG_NUMBERS
import app.annotation.storage.BibleDatabase.Companion.STRONG_NUMBER_VERSES
import app.annotation.storage.BibleDatabase.Companion.TEXT
import app.annotation.storage.BibleDatabase.Companion.VERSE
import app.annotation.storage.BibleDatabase.Companion.VERSE_SELECTION
import app.annotation.storage.BibleDatabase.Companion.verseArgs
import app.annotation.storage.BibleDatabase.Companion.verseIndex
import app.annotation.storage.BibleDatabase.Companion.verseValues
import app.data.StrongNumber
import app.data.VerseIndex
import app.db.schema.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Strong numbers with their texts, and which verse holds which number.
 */
class StrongNumberStorage(private val database: BibleDatabase) {

    /** A number with no stored text comes back with empty text. */
    suspend fun getStrongNumber(id: String): StrongNumber = withContext(Dispatchers.IO) {
        StrongNumber(id, readText(id))
    }

    suspend fun getStrongNumbersForVerse(index: VerseIndex): List<StrongNumber> = withContext(Dispatchers.IO) {
        // Numbers sort as text, so "10" comes before "9". Each number then costs one more query
        // for its text, so a verse with n numbers makes n + 1 queries.
        database.query(STRONG_NUMBER_VERSES, arrayOf(NUMBER), VERSE_SELECTION, verseArgs(index), arrayOf(NUMBER))
                .map { it.getString(NUMBER) }
                .map { StrongNumber(it, readText(it)) }
    }

    suspend fun getVersesByStrongNumber(id: String): List<VerseIndex> = withContext(Dispatchers.IO) {
        // The verses come in Bible order by book, chapter and verse. An unknown number gives an
        // empty list.
        database.query(STRONG_NUMBER_VERSES, arrayOf(BOOK, CHAPTER, VERSE), "$NUMBER = ?", arrayOf(id),
                arrayOf(BOOK, CHAPTER, VERSE)).map { it.verseIndex() }
    }

    suspend fun saveStrongNumbers(
            verseToStrongNumbers: Map<VerseIndex, List<String>>,
            strongNumberToVerses: Map<String, List<VerseIndex>>,
            texts: Map<String, String>
    ) = withContext(Dispatchers.IO) {
        // Both maps write the same kind of row, so a link present in both is written twice and the
        // second write replaces the first. A link in only one map is still stored. If any insert
        // fails, the whole save rolls back.
        database.transaction {
            fun saveVerse(number: String, index: VerseIndex) =
                    database.insert(STRONG_NUMBER_VERSES, mapOf(NUMBER to number) + verseValues(index))
            verseToStrongNumbers.forEach { (index, numbers) -> numbers.forEach { saveVerse(it, index) } }
            strongNumberToVerses.forEach { (number, indexes) -> indexes.forEach { saveVerse(number, it) } }
            texts.forEach { (number, text) -> database.insert(STRONG_NUMBERS, mapOf(NUMBER to number, TEXT to text)) }
        }
    }

    /**
     * Yields "" both when the number is missing and when its text is null.
     */
    private fun readText(id: String): String =
            database.query(STRONG_NUMBERS, arrayOf(TEXT), "$NUMBER = ?", arrayOf(id)).firstOrNull()?.get(TEXT) as String? ?: ""
}
