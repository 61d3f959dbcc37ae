/*
 * Binds highlights to the highlights table. A highlight is its verse, a color integer and a
 * timestamp; it is written as those columns and read back from them in the same order.
 */
package app.annotation.storage

import app.annotation.storage.BibleDatabase.Companion.BOOK
import app.annotation.storage.BibleDatabase.Companion.CHAPTER
import app.annotation.storage.BibleDatabase.Companion.COLOR
import app.annotation.storage.BibleDatabase.Companion.HIGHLIGHTS
import app.annotation.storage.BibleDatabase.Companion.TIMESTAMP
import app.annotation.storage.BibleDatabase.Companion.VERSE
import app.annotation.storage.BibleDatabase.Companion.verseIndex
import app.data.Highlight
import app.data.VerseIndex
import app.db.schema.getInt
import app.db.schema.getLong

/**
 * The placeholder with VerseIndex.EMPTY, color 0 and timestamp 0 is what readAnnotation returns
 * for a verse without a highlight. "highlight_sort_order" is passed on with the database.
 */
class HighlightStorage(database: BibleDatabase) : VerseAnnotationStorage<Highlight>(
        AnnotationTable(database, HIGHLIGHTS, arrayOf(BOOK, CHAPTER, VERSE, COLOR, TIMESTAMP),
                { mapOf(COLOR to it.color, TIMESTAMP to it.timestamp) },
                { Highlight(it.verseIndex(), it.getInt(COLOR), it.getLong(TIMESTAMP)) },
                Highlight(VerseIndex.EMPTY, 0, 0L)),
        database, "highlight_sort_order")
