/*
 * Binds notes to the notes table. A note is its verse, its text and a timestamp, stored in the
 * note and timestamp columns next to the verse columns and rebuilt from them.
 */
package app.annotation.storage

import app.annotation.storage.BibleDatabase.Companion.BOOK
import app.annotation.storage.BibleDatabase.Companion.CHAPTER
import app.annotation.storage.BibleDatabase.Companion.NOTE
import app.annotation.storage.BibleDatabase.Companion.NOTES
import app.annotation.storage.BibleDatabase.Companion.TIMESTAMP
import app.annotation.storage.BibleDatabase.Companion.VERSE
import app.annotation.storage.BibleDatabase.Companion.verseIndex
import app.data.Note
import app.data.VerseIndex
import app.db.schema.getLong
import app.db.schema.getString

/**
 * The placeholder with VerseIndex.EMPTY, empty text and timestamp 0 is what readAnnotation returns
 * for a verse without a note. "note_sort_order" is passed on with the database.
 */
class NoteStorage(database: BibleDatabase) : VerseAnnotationStorage<Note>(
        AnnotationTable(database, NOTES, arrayOf(BOOK, CHAPTER, VERSE, NOTE, TIMESTAMP),
                { mapOf(NOTE to it.note, TIMESTAMP to it.timestamp) },
                { Note(it.verseIndex(), it.getString(NOTE), it.getLong(TIMESTAMP)) },
                Note(VerseIndex.EMPTY, "", 0L)),
        database, "note_sort_order")
