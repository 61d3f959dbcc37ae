package app.reading.toolbar

import app.arch.base.BasePresenter
import app.arch.base.ViewData
import app.arch.base.filterOnSuccess
import app.arch.base.toViewDataFlow
import app.data.Translation
import app.data.TranslationManager
import app.data.VerseIndex
import app.data.VerseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * Exposes search queries, results and history as view data flows.
 */
class SuggestionViewModel(
    val repository: VerseRepository,
    private val store: TranslationManager,
    scope: CoroutineDispatcher = Dispatchers.Default
) : BasePresenter(scope) {
    /** Stores a recent search. */
    suspend fun addRecentSearch(query: String) {
        // This writes only through the verse repository; the bookmark store that historyFlow reads
        // is not touched here.
        repository.addRecentSearch(query)
    }

    /** Stores a search. */
    suspend fun insertSearch(query: String) {
        // Like addRecentSearch, this suspends until the verse repository call returns.
        repository.insertSearch(query)
    }

    /** Removes a search. */
    suspend fun deleteSearch(query: String) {
        // Removal is delegated as given, with no filtering of empty or blank queries at this
        // level.
        repository.deleteSearch(query)
    }

    /** Removes all saved entries from the search history. */
    suspend fun clearHistory() {
        // This clears through the verse repository only; it does not call the bookmark store that
        // historyFlow is built from.
        repository.clearHistory()
    }

    /**
     * Runs a search for each successful query and returns the results.
     */
    fun suggestionsFlow(): Flow<ViewData<List<String>>> =
        SuggestionsCollector(
            queryFlow().filterOnSuccess(),
            this
        )

    /** Returns new non-empty query strings. */
    fun queryFlow(): Flow<ViewData<String>> =
        QueryCollector(repository.queryFlow()).toViewDataFlow()

    /** Returns the latest search results. */
    fun resultsFlow(): Flow<ViewData<VerseIndex>> =
        ResultsCollector(repository.resultsFlow()).toViewDataFlow()

    /** Returns search history. */
    fun historyFlow(): Flow<ViewData<List<Translation>>> =
        store
            .installedChannel()
            .asFlow()
            .toViewDataFlow()

    /**
     * Returns recent searches.
     */
    fun recentSearchesFlow(): Flow<ViewData<List<String>>> =
        repository.recentSearchesFlow().toViewDataFlow()
}
