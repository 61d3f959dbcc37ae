package app.annotation.storage

import app.annotation.storage.AnnotationDatabase.Companion.BOOK
import app.annotation.storage.AnnotationDatabase.Companion.CHAPTER
import app.annotation.storage.AnnotationDatabase.Companion.NOTE
import app.annotation.storage.AnnotationDatabase.Companion.NOTES
import app.annotation.storage.AnnotationDatabase.Companion.TIMESTAMP
import app.annotation.storage.AnnotationDatabase.Companion.VERSE
import app.annotation.storage.AnnotationDatabase.Companion.verseIndex
import app.data.Note
import app.data.VerseIndex
import app.db.schema.getLong
import app.db.schema.getString

class NoteStorage(database: AnnotationDatabase) : VerseAnnotationStorage<Note>(
        AnnotationTable(database, NOTES, arrayOf(BOOK, CHAPTER, VERSE, NOTE, TIMESTAMP),
                { mapOf(NOTE to it.note, TIMESTAMP to it.timestamp) },
                { Note(it.verseIndex(), it.getString(NOTE), it.getLong(TIMESTAMP)) },
                Note(VerseIndex.EMPTY, "", 0L)),
        database, "note_sort_order")
