/*
 * Persists and exposes reading state for the installed translations. The current verse and the
 * parallel-translation list each live in a StoredValue that wraps a read function and a save
 * function of VerseStorage. Callers observe them as flows and change them through set or update.
 * Book names, verses, search and chapter-read records pass straight through to the storage.
 */
package app.repository

import app.annotation.storage.VerseStorage
import app.data.VerseIndex
import app.util.Clock
import kotlinx.coroutines.flow.Flow

/**
 * Verse texts and book names of the installed translations, the current verse and the parallel
 * translations, kept across starts.
 */
class VerseStore(private val storage: VerseStorage) {
    private val currentVerse = StoredValue({ storage.readCurrentVerse() }, { storage.saveCurrentVerse(it) })
    private val parallelTranslations =
            StoredValue({ storage.readParallelTranslations() }, { storage.saveParallelTranslations(it) })

    fun currentVerse(): Flow<VerseIndex> = currentVerse.flow()

    suspend fun saveCurrentVerse(index: VerseIndex) = currentVerse.set(index)

    fun parallelTranslations(): Flow<List<String>> = parallelTranslations.flow()

    /**
     * Keeps the list free of duplicates and in adding order. With ["a"], adding "a" leaves it
     * unchanged, and adding "b" gives ["a", "b"].
     */
    suspend fun addParallelTranslation(translation: String) =
            parallelTranslations.update { if (translation in it) it else it + translation }

    /**
     * List minus removes only the first equal entry. A name that is not in the list leaves it as
     * it is.
     */
    suspend fun removeParallelTranslation(translation: String) = parallelTranslations.update { it - translation }

    suspend fun clearParallelTranslations() = parallelTranslations.set(emptyList())

    suspend fun readBookNames(translation: String) = storage.readBookNames(translation)

    suspend fun readBookShortNames(translation: String) = storage.readBookShortNames(translation)

    suspend fun readVerses(translation: String, bookIndex: Int, chapterIndex: Int) =
            storage.readVerses(translation, bookIndex, chapterIndex)

    suspend fun readVerses(translation: String, indexes: List<VerseIndex>) = storage.readVerses(translation, indexes)

    suspend fun search(translation: String, query: String) = storage.search(translation, query)

    /**
     * Only the book and chapter are recorded, stamped with the current time from Clock.
     */
    suspend fun recordChapterRead(index: VerseIndex) =
            storage.recordChapterRead(index.bookIndex, index.chapterIndex, Clock.currentTimeMillis())
}
