/*
 * Wraps an annotation storage for one Annotation subtype, passing reads, saves and removals
 * straight through. It also keeps the sort order in a conflated broadcast channel. The order is
 * read once in the background at construction, falls back to 0 if the read throws, and is
 * republished whenever saveSortOrder completes.
 */
package app.repository

import app.data.Annotation
import app.data.VerseIndex
import app.logger.Log
import com.bible.app.core.repository.local.AnnotationStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

class VerseAnnotationRepository<T: Annotation>(private val dataSource: AnnotationStorage<T>, dispatcher: CoroutineDispatcher = Dispatchers.Default) {
    companion object {
        private val TAG = VerseAnnotationRepository::class.java.simpleName
    }

    /**
     * Holds only the newest sort order, so each getSortOrder collector gets it and every later
     * change.
     */
    private val sortOrderChannel: BroadcastChannel<Int> = ConflatedBroadcastChannel()

    init {
        GlobalScope.launch(dispatcher) {
            try {
                sortOrderChannel.offer(dataSource.readSortOrder())
            } catch (e: Exception) {
                Log.e(TAG, "Failed to initialize sort order", e)
                sortOrderChannel.offer(0)
            }
        }
    }

    fun getSortOrder() = sortOrderChannel.asFlow()

    /**
     * The order comes in as an argument, and this call does not read the channel.
     */
    suspend fun getAnnotations(sortOrder: Int) = dataSource.readAll(sortOrder)

    suspend fun getChapterAnnotations(bookIndex: Int, chapterIndex: Int) = dataSource.readChapter(bookIndex, chapterIndex)

    suspend fun getVerseAnnotation(verseIndex: VerseIndex) = dataSource.readAnnotation(verseIndex)

    suspend fun saveVerseAnnotation(item: T) {
        dataSource.save(item)
    }

    suspend fun saveVerseAnnotations(items: List<T>) {
        dataSource.saveAll(items)
    }

    suspend fun removeVerseAnnotation(verseIndex: VerseIndex) {
        dataSource.remove(verseIndex)
    }

    suspend fun saveSortOrder(order: Int) {
        dataSource.saveSortOrder(order)
        // Sent only after storage accepts the order, so a save that throws is not broadcast.
        sortOrderChannel.offer(order)
    }
}
