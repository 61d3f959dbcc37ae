/*
 * The reading screens use this front over two sources. The current translation comes from
 * TranslationRepository, while the current verse, the parallel translations and all texts come
 * from VerseStore. readVerses joins the main translation with its parallels verse by verse, by
 * position.
 */
package app.data

import app.repository.TranslationRepository
import app.repository.VerseStore
import kotlinx.coroutines.flow.Flow

/**
 * The Bible text of the installed translations and the reading state: the current translation
 * (a short name), the current verse and the parallel translations.
 */
class VerseRepository(private val store: VerseStore, private val translations: TranslationRepository) {

    // The current translation's short name; "" until one is installed.
    fun currentTranslation(): Flow<String> = translations.currentTranslation()

    /**
     * Takes a short name, the same form that currentTranslation emits.
     */
    suspend fun setTranslation(translation: String) = translations.saveCurrentTranslation(translation)

    // The current verse.
    fun currentVerse(): Flow<VerseIndex> = store.currentVerse()

    suspend fun saveCurrentVerseIndex(index: VerseIndex) = store.saveCurrentVerse(index)

    // The parallel translations (short names), shown beside the current one.
    fun parallelTranslations(): Flow<List<String>> = store.parallelTranslations()

    suspend fun addParallelTranslation(translation: String) = store.addParallelTranslation(translation)
    suspend fun removeParallelTranslation(translation: String) = store.removeParallelTranslation(translation)
    suspend fun clearParallelTranslations() = store.clearParallelTranslations()

    // Book names and short names of a translation, in Bible order.
    suspend fun readBookNames(translation: String): List<String> = store.readBookNames(translation)

    suspend fun bookShortNames(translation: String): List<String> = store.readBookShortNames(translation)

    /** One chapter's verses; extras hold the parallel translations' texts ("" where missing). */
    suspend fun readVerses(translation: String, parallel: List<String>, bookIndex: Int, chapterIndex: Int): List<Verse> {
        // The main translation is filtered out so it is not listed twice. Each parallel chapter is
        // read once, before the main one.
        val others = parallel.filter { it != translation }.map { it to store.readVerses(it, bookIndex, chapterIndex) }
        // A verse's position in the main list becomes its verse number, counted from 0. A parallel
        // with fewer verses gives "" past its end, and any verses it has beyond the main list are
        // dropped. For example, a main translation with 5 verses and a parallel with 4 yield 5
        // verses, and the last one has "" for that parallel.
        return store.readVerses(translation, bookIndex, chapterIndex).mapIndexed { verse, text ->
            Verse(VerseIndex(bookIndex, chapterIndex, verse), Verse.Text(translation, text),
                    others.map { (other, texts) -> Verse.Text(other, texts.getOrElse(verse) { "" }) })
        }
    }

    /**
     * With no parallels, extras is always empty.
     */
    suspend fun readVerses(translation: String, bookIndex: Int, chapterIndex: Int) =
            readVerses(translation, emptyList(), bookIndex, chapterIndex)

    /** The given verses that are stored, keyed by index. */
    suspend fun verses(translation: String, indexes: List<VerseIndex>): Map<VerseIndex, Verse> =
            store.readVerses(translation, indexes).mapValues { (index, text) ->
                Verse(index, Verse.Text(translation, text))
            }

    /** The verses of the translation that hold every word of the query, in Bible order. */
    suspend fun search(translation: String, query: String): List<Verse> =
            store.search(translation, query).map { (index, text) -> Verse(index, Verse.Text(translation, text)) }

    /** Counts the verse's chapter as read once more (reading progress). */
    suspend fun recordVerseRead(index: VerseIndex) = store.recordChapterRead(index)
}
