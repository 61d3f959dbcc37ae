/*
 * A thin front over one VerseAnnotationRepository: each call passes straight through, so ordering,
 * storage and threading are left to the repository. The sort order is stored apart from the
 * annotations; callers read it with loadSortOrder and pass it to load.
 */
package app.data

import app.repository.VerseAnnotationRepository
import kotlinx.coroutines.flow.Flow

/**
 * The annotations of one kind (bookmarks, highlights or notes) and their sort order.
 */
class AnnotationStore<T : Annotation>(private val repository: VerseAnnotationRepository<T>) {
    fun loadSortOrder(): Flow<Int> = repository.getSortOrder()

    /**
     * Takes the same codes that load accepts, 0 or 1.
     */
    suspend fun saveSortOrder(sortOrder: Int) = repository.saveSortOrder(sortOrder)

    /** All annotations in the sort order (0: by verse, 1: newest first). */
    suspend fun load(sortOrder: Int): List<T> = repository.getAnnotations(sortOrder)

    /** The annotations of one chapter. */
    suspend fun loadChapter(bookIndex: Int, chapterIndex: Int): List<T> = repository.getChapterAnnotations(bookIndex, chapterIndex)

    /** The verse's annotation; one that is not isValid() when there is none. */
    suspend fun get(verseIndex: VerseIndex): T = repository.getVerseAnnotation(verseIndex)

    suspend fun put(item: T) = repository.saveVerseAnnotation(item)

    suspend fun remove(verseIndex: VerseIndex) = repository.removeVerseAnnotation(verseIndex)
}
