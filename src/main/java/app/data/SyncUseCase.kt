package app.data

import app.repository.SearchIndex
import app.repository.VerseStore

/**
 * Reads the reading progress that VerseStore.recordChapterRead writes.
 */
class SyncUseCase(private val store: VerseStore, private val searchIndex: SearchIndex) {

    suspend fun readReadingProgress(): ReadingProgress = searchIndex.readReadingProgress()
}
