/*
 * Reads the stored chapters and wraps them with the sum of their read counts; saving hands the
 * chapter list to storage unchanged.
 */
package app.repository

import app.annotation.storage.ReadingProgressStorage
import app.data.ReadingProgress

/**
 * The reading progress repository.
 */
class ReadingProgressRepository(private val storage: ReadingProgressStorage) {

    suspend fun readReadingProgress(): ReadingProgress {
        val chapters = storage.readChapters()
        // An empty chapter list gives a total of zero.
        return ReadingProgress(chapters.sumOf { it.readCount }, chapters)
    }

    suspend fun saveReadingProgress(chapters: List<ReadingProgress.Chapter>) {
        storage.saveChapters(chapters)
    }
}
