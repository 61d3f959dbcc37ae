/*
 * Feeds search text into one conflated broadcast channel that observers read as a Flow; submits
 * and edits are wrapped the same way, so collectors cannot tell them apart.
 */
package app.search.toolbar

import app.arch.base.BasePresenter
import app.arch.base.ViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class SearchQueryController(
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BasePresenter(dispatcher) {

    /**
     * Conflated, so only the latest query is held: a new collector starts from it, and values not
     * yet seen are overwritten by newer ones.
     */
    private val queries: BroadcastChannel<ViewData<String>> =
        ConflatedBroadcastChannel<ViewData<String>>()

    fun emitQuerySubmit(query: String) {
        queries.offer(ViewData.success(query))
    }

    fun emitQueryChange(query: String) {
        queries.offer(ViewData.success(query))
    }

    fun observeQueries(): Flow<ViewData<String>> {
        return queries.asFlow()
    }
}
