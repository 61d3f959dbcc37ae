package app.data

import app.repository.TranslationRepository
import app.repository.VerseStore
import kotlinx.coroutines.flow.Flow

/**
 * The Bible text of the installed translations and the reading state: the current translation
 * (a short name), the current verse and the parallel translations. Callers name the few
 * operations in many ways; each group below delegates to one of them.
 */
class VerseRepository(private val store: VerseStore, private val translations: TranslationRepository) {

    // The current translation's short name; "" until one is installed.
    fun currentTranslation(): Flow<String> = translations.currentTranslation()
    fun observeSelectedTranslation() = currentTranslation()
    fun lastQuery() = currentTranslation()
    fun bookNames() = currentTranslation()
    fun queryFlow() = currentTranslation()
    fun getVersionName() = currentTranslation()
    fun observeBookNames() = currentTranslation()
    val searchQueries: Flow<String> get() = currentTranslation()

    suspend fun setTranslation(translation: String) = translations.saveCurrentTranslation(translation)

    // The current verse.
    fun selectionFlow(): Flow<VerseIndex> = store.currentVerse()
    fun resultsFlow() = selectionFlow()
    fun observe() = selectionFlow()
    val selectedVerses: Flow<VerseIndex> get() = selectionFlow()

    suspend fun saveCurrentVerseIndex(index: VerseIndex) = store.saveCurrentVerse(index)
    suspend fun saveLastVerse(index: VerseIndex) = saveCurrentVerseIndex(index)
    suspend fun saveSelection(index: VerseIndex) = saveCurrentVerseIndex(index)
    suspend fun saveAnnotation(index: VerseIndex) = saveCurrentVerseIndex(index)
    suspend fun saveQuery(index: VerseIndex) = saveCurrentVerseIndex(index)
    suspend fun select(index: VerseIndex) = saveCurrentVerseIndex(index)

    // The parallel translations (short names), shown beside the current one.
    fun recentSearchesFlow(): Flow<List<String>> = store.parallelTranslations()
    val searchSuggestions: Flow<List<String>> get() = recentSearchesFlow()

    suspend fun addRecentSearch(translation: String) = store.addParallelTranslation(translation)
    suspend fun insertSearch(translation: String) = addRecentSearch(translation)
    suspend fun deleteSearch(translation: String) = store.removeParallelTranslation(translation)
    suspend fun clearHistory() = store.clearParallelTranslations()

    // Book names and short names of a translation, in Bible order.
    suspend fun readBookNames(translation: String): List<String> = store.readBookNames(translation)
    suspend fun bookNames(translation: String) = readBookNames(translation)
    suspend fun loadBooks(translation: String) = readBookNames(translation)
    suspend fun getSuggestions(translation: String) = readBookNames(translation)
    suspend fun prefetchVerse(translation: String) {
        readBookNames(translation)
    }

    suspend fun bookShortNames(translation: String): List<String> = store.readBookShortNames(translation)
    suspend fun search(translation: String): List<String> = bookShortNames(translation)

    /** One chapter's verses; extras hold the parallel translations' texts ("" where missing). */
    suspend fun readVerses(translation: String, parallel: List<String>, bookIndex: Int, chapterIndex: Int): List<SearchHit> {
        val others = parallel.filter { it != translation }.map { it to store.readVerses(it, bookIndex, chapterIndex) }
        return store.readVerses(translation, bookIndex, chapterIndex).mapIndexed { verse, text ->
            SearchHit(VerseIndex(bookIndex, chapterIndex, verse), SearchHit.Extra(translation, text),
                    others.map { (other, texts) -> SearchHit.Extra(other, texts.getOrElse(verse) { "" }) })
        }
    }

    suspend fun readVerses(translation: String, bookIndex: Int, chapterIndex: Int) =
            readVerses(translation, emptyList(), bookIndex, chapterIndex)

    suspend fun search(translation: String, parallel: List<String>, bookIndex: Int, chapterIndex: Int) =
            readVerses(translation, parallel, bookIndex, chapterIndex)

    /** The given verses that are stored, keyed by index. */
    suspend fun verses(translation: String, indexes: List<VerseIndex>): Map<VerseIndex, SearchHit> =
            store.readVerses(translation, indexes).mapValues { (index, text) ->
                SearchHit(index, SearchHit.Extra(translation, text))
            }

    /** The verses of the translation that hold every word of the query, in Bible order. */
    suspend fun search(translation: String, query: String): List<SearchHit> =
            store.search(translation, query).map { (index, text) -> SearchHit(index, SearchHit.Extra(translation, text)) }

    /** Counts the verse's chapter as read once more (reading progress). */
    suspend fun recordVerseRead(index: VerseIndex) = store.recordChapterRead(index)
}
