/*
 * Implements AnnotationDao for one kind of annotation on top of BibleDatabase's map-based rows.
 * Reads go through query and turn each row into an annotation with read. Writes join verseValues
 * of the annotation's verse with values, so this class always writes the three verse columns and
 * the kind's lambdas add only their own. readAnnotation falls back to none, so callers never get
 * null for a verse without an annotation.
 */
package app.annotation.storage

import app.annotation.storage.BibleDatabase.Companion.BOOK
import app.annotation.storage.BibleDatabase.Companion.CHAPTER
import app.annotation.storage.BibleDatabase.Companion.TIMESTAMP
import app.annotation.storage.BibleDatabase.Companion.VERSE
import app.annotation.storage.BibleDatabase.Companion.VERSE_SELECTION
import app.annotation.storage.BibleDatabase.Companion.verseArgs
import app.annotation.storage.BibleDatabase.Companion.verseValues
import app.data.Annotation
import app.data.VerseIndex
import app.db.schema.SortOrder
import com.bible.app.core.repository.local.android.dao.AnnotationDao

/**
 * One annotation table: columns book, chapter, verse and timestamp, plus the kind's own columns
 * that values and read add and read back.
 */
class AnnotationTable<T : Annotation>(
        private val database: BibleDatabase,
        private val table: String,
        private val columns: Array<String>,
        private val values: (T) -> Map<String, Any?>,
        private val read: (Map<String, Any?>) -> T,
        private val none: T
) : AnnotationDao<T> {

    /**
     * sortOrder 1 lists the newest first, by timestamp. 0 or any other value lists in Bible order:
     * by book, chapter, then verse, ascending.
     */
    override fun readAll(sortOrder: Int): List<T> = when (sortOrder) {
        1 -> database.query(table, columns, orderBy = arrayOf(TIMESTAMP), sortOrder = SortOrder.DESCENDING)
        else -> database.query(table, columns, orderBy = arrayOf(BOOK, CHAPTER, VERSE))
    }.map(read)

    override fun readChapter(bookIndex: Int, chapterIndex: Int): List<T> =
            database.query(table, columns, "$BOOK = ? AND $CHAPTER = ?",
                    arrayOf(bookIndex.toString(), chapterIndex.toString()), arrayOf(VERSE)).map(read)

    /**
     * Only the first matching row is read. A verse with no row yields the none placeholder passed
     * to the constructor.
     */
    override fun readAnnotation(index: VerseIndex): T =
            database.query(table, columns, VERSE_SELECTION, verseArgs(index)).firstOrNull()?.let(read) ?: none

    override fun save(annotation: T) {
        // Goes through insertOrThrow. For tables keyed by verse, saving the same verse a second
        // time replaces the earlier row instead of adding one.
        database.insert(table, verseValues(annotation.verseIndex) + values(annotation))
    }

    override fun saveAll(annotations: List<T>) {
        // All saves run in one transaction, so if any insert throws, none of the list is kept. An
        // empty list commits nothing.
        database.transaction { annotations.forEach(::save) }
    }

    override fun remove(index: VerseIndex) {
        // Removing a verse that has no row deletes nothing and does not fail.
        database.delete(table, VERSE_SELECTION, verseArgs(index))
    }
}
