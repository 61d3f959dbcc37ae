/*
 * Calls the repository on each request and keeps nothing itself, so every call returns whatever is
 * stored at that moment.
 */
package app.data

import app.repository.ReadingProgressRepository
import app.repository.VerseStore

/**
 * Reads the reading progress that VerseStore.recordChapterRead writes.
 */
class ReadingProgressReader(private val store: VerseStore, private val readingProgress: ReadingProgressRepository) {

    suspend fun readReadingProgress(): ReadingProgress = readingProgress.readReadingProgress()
}
