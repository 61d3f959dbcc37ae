/*
 * Binds bookmarks to the bookmarks table. A bookmark is its verse plus a timestamp; it is stored
 * as the verse columns and the timestamp column, and rebuilt from the same columns.
 */
package app.annotation.storage

import app.annotation.storage.BibleDatabase.Companion.BOOK
import app.annotation.storage.BibleDatabase.Companion.BOOKMARKS
import app.annotation.storage.BibleDatabase.Companion.CHAPTER
import app.annotation.storage.BibleDatabase.Companion.TIMESTAMP
import app.annotation.storage.BibleDatabase.Companion.VERSE
import app.annotation.storage.BibleDatabase.Companion.verseIndex
import app.data.Bookmark
import app.data.VerseIndex
import app.db.schema.getLong

/**
 * The placeholder with VerseIndex.EMPTY and timestamp 0 is what readAnnotation returns for a verse
 * without a bookmark. "bookmark_sort_order" is passed on to VerseAnnotationStorage together with
 * the database.
 */
class BookmarkStorage(database: BibleDatabase) : VerseAnnotationStorage<Bookmark>(
        AnnotationTable(database, BOOKMARKS, arrayOf(BOOK, CHAPTER, VERSE, TIMESTAMP),
                { mapOf(TIMESTAMP to it.timestamp) },
                { Bookmark(it.verseIndex(), it.getLong(TIMESTAMP)) },
                Bookmark(VerseIndex.EMPTY, 0L)),
        database, "bookmark_sort_order")
