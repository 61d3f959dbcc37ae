/*
 * Reads and writes the reading_progress table, one row per chapter with a read count and the last
 * timestamp. Each call moves to the IO dispatcher, and writes that touch several rows run in one
 * transaction.
 */
package app.annotation.storage

import app.annotation.storage.BibleDatabase.Companion.BOOK
import app.annotation.storage.BibleDatabase.Companion.CHAPTER
import app.annotation.storage.BibleDatabase.Companion.READING_PROGRESS
import app.annotation.storage.BibleDatabase.Companion.READ_COUNT
import app.annotation.storage.BibleDatabase.Companion.TIMESTAMP
import app.data.ReadingProgress
import app.db.schema.getInt
import app.db.schema.getLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The reading progress: how often each chapter was read and when last.
 */
class ReadingProgressStorage(private val database: BibleDatabase) {

    suspend fun readChapters(): List<ReadingProgress.Chapter> = withContext(Dispatchers.IO) {
        // Rows come back in Bible order, by book and then chapter. A chapter that was never read
        // has no row and is absent.
        database.query(READING_PROGRESS, arrayOf(BOOK, CHAPTER, READ_COUNT, TIMESTAMP), orderBy = arrayOf(BOOK, CHAPTER))
                .map { ReadingProgress.Chapter(it.getInt(BOOK), it.getInt(CHAPTER), it.getInt(READ_COUNT), it.getLong(TIMESTAMP)) }
    }

    /**
     * Each listed chapter overwrites its stored row, since book and chapter form the key, and
     * chapters not in the list keep their rows. A failed insert rolls back the whole list.
     */
    suspend fun saveChapters(chapters: List<ReadingProgress.Chapter>) = withContext(Dispatchers.IO) {
        database.transaction {
            chapters.forEach {
                database.insert(READING_PROGRESS, mapOf(BOOK to it.bookIndex, CHAPTER to it.chapterIndex,
                        READ_COUNT to it.readCount, TIMESTAMP to it.timestamp))
            }
        }
    }

    /**
     * The read and the write share one transaction, so the count is taken and stored as one unit.
     * A chapter never read starts from 0 and is stored with count 1; a chapter read three times
     * before gets 4. The timestamp is replaced by the new one.
     */
    suspend fun recordChapterRead(bookIndex: Int, chapterIndex: Int, timestamp: Long) = withContext(Dispatchers.IO) {
        database.transaction {
            val args = arrayOf(bookIndex.toString(), chapterIndex.toString())
            val readCount = database.query(READING_PROGRESS, arrayOf(READ_COUNT), "$BOOK = ? AND $CHAPTER = ?", args)
                    .firstOrNull()?.getInt(READ_COUNT) ?: 0
            database.insert(READING_PROGRESS, mapOf(BOOK to bookIndex, CHAPTER to chapterIndex,
                    READ_COUNT to readCount + 1, TIMESTAMP to timestamp))
        }
    }
}
