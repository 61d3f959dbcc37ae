package app.reading.toolbar

import app.arch.base.ViewData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs a search for each query and emits the result as view data.
 */
class SearchResultCollector(
    private val upstream: FlowCollector<ViewData<List<String>>>,
    private val collector: SuggestionsCollector
) : FlowCollector<String> {
    /**
     * One search and one success emission per query; if the search throws, the exception reaches
     * the collector and no item is emitted.
     */
    override suspend fun emit(value: String) = collector.viewModel.repository
        .search(value)
        .let { ViewData.success(it) }
        .let { upstream.emit(it) }
}
