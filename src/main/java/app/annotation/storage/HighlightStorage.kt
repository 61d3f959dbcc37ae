package app.annotation.storage

import app.annotation.storage.AnnotationDatabase.Companion.BOOK
import app.annotation.storage.AnnotationDatabase.Companion.CHAPTER
import app.annotation.storage.AnnotationDatabase.Companion.COLOR
import app.annotation.storage.AnnotationDatabase.Companion.HIGHLIGHTS
import app.annotation.storage.AnnotationDatabase.Companion.TIMESTAMP
import app.annotation.storage.AnnotationDatabase.Companion.VERSE
import app.annotation.storage.AnnotationDatabase.Companion.verseIndex
import app.data.Highlight
import app.data.VerseIndex
import app.db.schema.getInt
import app.db.schema.getLong

class HighlightStorage(database: AnnotationDatabase) : VerseAnnotationStorage<Highlight>(
        AnnotationTable(database, HIGHLIGHTS, arrayOf(BOOK, CHAPTER, VERSE, COLOR, TIMESTAMP),
                { mapOf(COLOR to it.color, TIMESTAMP to it.timestamp) },
                { Highlight(it.verseIndex(), it.getInt(COLOR), it.getLong(TIMESTAMP)) },
                Highlight(VerseIndex.EMPTY, 0, 0L)),
        database, "highlight_sort_order")
