/*
 * Adapts an annotation DAO and a key-value store to the AnnotationStorage interface, running every
 * read and write on the IO dispatcher so callers can suspend on them from any thread.
 */
package app.annotation.storage

import app.data.Annotation
import app.data.VerseIndex
import com.bible.app.core.repository.local.AnnotationStorage
import com.bible.app.core.repository.local.android.dao.AnnotationDao
import com.bible.app.core.repository.local.android.dao.KeyValueStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the DAO for their annotation type and the preference key that holds that
 * type's sort order.
 */
abstract class VerseAnnotationStorage<T : Annotation>(
    private val storage: AnnotationDao<T>,
    private val preferences: KeyValueStore,
    private val sortOrderKey: String
) : AnnotationStorage<T> {

    override suspend fun readChapter(bookIndex: Int, chapterIndex: Int): List<T> = withContext(Dispatchers.IO) { storage.readChapter(bookIndex, chapterIndex) }

    override suspend fun saveSortOrder(sortOrder: Int) {
        // The sort order is stored as text under sortOrderKey, so readSortOrder has to parse it
        // back to an Int.
        withContext(Dispatchers.IO) { preferences.put(sortOrderKey, sortOrder.toString()) }
    }

    override suspend fun readAll(sortOrder: Int): List<T> = withContext(Dispatchers.IO) { storage.readAll(sortOrder) }

    override suspend fun readAnnotation(index: VerseIndex): T = withContext(Dispatchers.IO) { storage.readAnnotation(index) }
    override suspend fun remove(index: VerseIndex) {
        withContext(Dispatchers.IO) { storage.remove(index) }
    }
    override suspend fun save(annotation: T) {
        withContext(Dispatchers.IO) { storage.save(annotation) }
    }
    override suspend fun saveAll(annotations: List<T>) {
        withContext(Dispatchers.IO) { storage.saveAll(annotations) }
    }
    /**
     * Passes "0" as the fallback value, and toInt throws NumberFormatException if the stored text
     * is not an integer, such as "abc".
     */
    override suspend fun readSortOrder(): Int = withContext(Dispatchers.IO) { preferences.get(sortOrderKey, "0").toInt() }
}
