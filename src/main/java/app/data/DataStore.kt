package app.data

import app.repository.VerseAnnotationRepository
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map

/**
 * The annotations of one kind (bookmarks, highlights or notes) and their sort order.
 */
class DataStore<T : Annotation>(private val repository: VerseAnnotationRepository<T>) {
    private val changes = ConflatedBroadcastChannel(Unit)

    fun loadSortOrder(): Flow<Int> = repository.getSortOrder()

    suspend fun saveSortOrder(sortOrder: Int) = repository.saveSortOrder(sortOrder)

    /** All annotations in the sort order (0: by verse, 1: newest first). */
    suspend fun load(sortOrder: Int): List<T> = repository.getVerses(sortOrder)

    /** The number of annotations, again after each put or remove. */
    fun observeCount(): Flow<Int> = changes.asFlow().map { repository.getVerses(0).size }

    /** The annotations of one chapter. */
    suspend fun getPage(bookIndex: Int, chapterIndex: Int): List<T> = repository.getVersesInRange(bookIndex, chapterIndex)

    /** The verse's annotation; one that is not isValid() when there is none. */
    suspend fun get(verseIndex: VerseIndex): T = repository.getVerseAnnotation(verseIndex)

    suspend fun put(item: T) {
        repository.saveVerseAnnotation(item)
        changes.offer(Unit)
    }

    suspend fun add(item: T) = put(item)

    suspend fun remove(verseIndex: VerseIndex) {
        repository.removeVerseAnnotation(verseIndex)
        changes.offer(Unit)
    }
}
