package app.reading.toolbar

import app.arch.base.ViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs a search for each upstream query and emits the results.
 */
class SuggestionsCollector(
    private val upstream: Flow<String>,
    val viewModel: SuggestionViewModel
) : Flow<ViewData<List<String>>> {
    /**
     * Each collection subscribes to upstream afresh, and searches run one after another, one per
     * query, in the collecting coroutine.
     */
    override suspend fun collect(collector: FlowCollector<ViewData<List<String>>>) =
        upstream.collect(SearchResultCollector(collector, this))
}
