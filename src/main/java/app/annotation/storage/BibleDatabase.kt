/*
 * Holds the schema and the small row API that every storage class here goes through. query returns
 * rows as maps from column name to value, insert writes such a map, delete removes rows by
 * selection, and transaction groups several writes into one commit. get and put serve the
 * key_values table as a KeyValueStore, with values kept as text. The companion supplies table and
 * column names and helpers for one verse: verseArgs fills VERSE_SELECTION, verseValues gives the
 * same columns for an insert, and verseIndex reads them back.
 */
package app.annotation.storage

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.data.VerseIndex
import app.db.schema.ColumnDefinition
import app.db.schema.ColumnDefs
import app.db.schema.ConflictAction
import app.db.schema.PrimaryKey
import app.db.schema.QueryBuilder
import app.db.schema.SortOrder
import app.db.schema.SqlBuilder
import app.db.schema.TableHelper
import app.db.schema.getInt
import app.db.schema.toMap
import app.db.values.ContentMapper
import com.bible.app.core.repository.local.android.dao.KeyValueStore
import com.norveza.biblenivbible.App

/**
 * The app's one SQLite database: installed translations and their verses, annotations, reading
 * progress, Strong numbers and a key-value table for settings and the current selection. Every
 * primary key replaces the row it conflicts with, so saving a row again overwrites it.
 */
class BibleDatabase(app: App) : SQLiteOpenHelper(app, NAME, null, 1), KeyValueStore {

    /**
     * Runs when the database file is first created. It builds every table and the verse index of
     * strong_number_verses in one pass.
     */
    override fun onCreate(db: SQLiteDatabase) {
        val text = ColumnDefs.textType
        val integer = ColumnDefs.integerType
        // One shared constraint object. Every column that carries it is part of its table's key,
        // and a conflicting insert replaces the stored row.
        val key = PrimaryKey(ConflictAction.REPLACE)
        fun create(table: String, columns: Map<String, ColumnDefinition>) =
                db.execSQL(SqlBuilder.createTable(table, true, columns))

        create(TRANSLATIONS, mapOf(SHORT_NAME to text.withConstraint(key), NAME_COLUMN to text,
                LANGUAGE to text, SIZE to integer, FILE_NAME to text, TIMESTAMP to integer))
        create(BOOKS, mapOf(TRANSLATION to text.withConstraint(key), BOOK to integer.withConstraint(key),
                NAME_COLUMN to text, SHORT_NAME to text))
        create(VERSES, mapOf(TRANSLATION to text.withConstraint(key), BOOK to integer.withConstraint(key),
                CHAPTER to integer.withConstraint(key), VERSE to integer.withConstraint(key), TEXT to text))
        // Bookmarks, highlights and notes are keyed by book, chapter and verse, so each verse
        // holds at most one annotation of each kind.
        create(BOOKMARKS, verseKey(key) + mapOf(TIMESTAMP to integer))
        create(HIGHLIGHTS, verseKey(key) + mapOf(COLOR to integer, TIMESTAMP to integer))
        create(NOTES, verseKey(key) + mapOf(NOTE to text, TIMESTAMP to integer))
        // Reading progress is keyed per chapter, and recordChapterRead relies on this to overwrite
        // a chapter's count in place.
        create(READING_PROGRESS, mapOf(BOOK to integer.withConstraint(key), CHAPTER to integer.withConstraint(key),
                READ_COUNT to integer, TIMESTAMP to integer))
        create(STRONG_NUMBERS, mapOf(NUMBER to text.withConstraint(key), TEXT to text))
        create(STRONG_NUMBER_VERSES, mapOf(NUMBER to text.withConstraint(key)) + verseKey(key))
        create(KEY_VALUES, mapOf(KEY to text.withConstraint(key), VALUE to text))
        // Lookups of a verse's Strong numbers filter on book, chapter and verse alone, and this
        // index serves that filter.
        TableHelper.createIndex(db, "${STRONG_NUMBER_VERSES}_verse", STRONG_NUMBER_VERSES, arrayOf(BOOK, CHAPTER, VERSE))
    }

    private fun verseKey(key: PrimaryKey) = mapOf(
            BOOK to ColumnDefs.integerType.withConstraint(key),
            CHAPTER to ColumnDefs.integerType.withConstraint(key),
            VERSE to ColumnDefs.integerType.withConstraint(key))

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Rows of a query as column maps (see toMap). selection holds a ? for each of args.
     */
    fun query(
            table: String,
            columns: Array<String>,
            selection: String? = null,
            args: Array<String>? = null,
            orderBy: Array<String>? = null,
            sortOrder: SortOrder = SortOrder.ASCENDING
    ): List<Map<String, Any?>> {
        val builder = QueryBuilder(readableDatabase, table, columns, selection, args)
        // Without orderBy, no ORDER BY is added and sortOrder is ignored, so rows come in whatever
        // order SQLite returns them.
        if (orderBy != null) builder.orderBy(orderBy, sortOrder)
        // use closes the cursor even when toMap throws. The list is sized from cursor.count, so it
        // does not grow while filling.
        builder.query().use { cursor ->
            val rows = ArrayList<Map<String, Any?>>(cursor.count)
            while (cursor.moveToNext()) rows.add(cursor.toMap())
            return rows
        }
    }

    fun insert(table: String, values: Map<String, Any?>) {
        // insertOrThrow raises SQLException on a failed insert instead of returning -1. A key
        // conflict does not fail, because the key replaces the row.
        writableDatabase.insertOrThrow(table, null, ContentMapper.toContentValues(values))
    }

    fun delete(table: String, selection: String, args: Array<String>) {
        writableDatabase.delete(table, selection, args)
    }

    /**
     * setTransactionSuccessful runs only after block returns. If block throws, endTransaction in
     * finally rolls back every write in it and the exception reaches the caller. The block's
     * result is returned; for example, transaction { 3 } yields 3 after committing.
     */
    fun <R> transaction(block: () -> R): R {
        val db = writableDatabase
        db.beginTransaction()
        try {
            return block().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Yields defaultValue both when no entry exists and when its value is null. Keys are unique,
     * so the first row is the only one.
     */
    override fun get(key: String, defaultValue: String): String =
            query(KEY_VALUES, arrayOf(VALUE), "$KEY = ?", arrayOf(key)).firstOrNull()?.get(VALUE) as String?
                    ?: defaultValue

    /**
     * Overwrites any earlier value for the key through the replacing key on entry_key.
     */
    override fun put(key: String, value: String) {
        insert(KEY_VALUES, mapOf(KEY to key, VALUE to value))
    }

    companion object {
        const val NAME = "bible.db"

        const val TRANSLATIONS = "translations"
        const val BOOKS = "books"
        const val VERSES = "verses"
        const val BOOKMARKS = "bookmarks"
        const val HIGHLIGHTS = "highlights"
        const val NOTES = "notes"
        const val READING_PROGRESS = "reading_progress"
        const val STRONG_NUMBERS = "strong_numbers"
        const val STRONG_NUMBER_VERSES = "strong_number_verses"
        const val KEY_VALUES = "key_values"

        const val TRANSLATION = "translation"
        const val SHORT_NAME = "short_name"
        const val NAME_COLUMN = "name"
        const val LANGUAGE = "language"
        const val SIZE = "size"
        const val FILE_NAME = "file_name"
        const val TIMESTAMP = "timestamp"
        const val BOOK = "book"
        const val CHAPTER = "chapter"
        const val VERSE = "verse"
        const val TEXT = "text"
        const val COLOR = "color"
        const val NOTE = "note"
        const val READ_COUNT = "read_count"
        const val NUMBER = "number"
        const val KEY = "entry_key"
        const val VALUE = "entry_value"

        /** Selection of one verse; args from verseArgs. */
        const val VERSE_SELECTION = "$BOOK = ? AND $CHAPTER = ? AND $VERSE = ?"

        /**
         * The order matches VERSE_SELECTION: book, chapter, verse. For example, a VerseIndex of 1,
         * 2, 3 gives ["1", "2", "3"].
         */
        fun verseArgs(index: VerseIndex) =
                arrayOf(index.bookIndex.toString(), index.chapterIndex.toString(), index.verseIndex.toString())

        fun verseValues(index: VerseIndex): Map<String, Any?> =
                mapOf(BOOK to index.bookIndex, CHAPTER to index.chapterIndex, VERSE to index.verseIndex)

        /**
         * Rows passed here must include the book, chapter and verse columns.
         */
        fun Map<String, Any?>.verseIndex() = VerseIndex(getInt(BOOK), getInt(CHAPTER), getInt(VERSE))
    }
}
