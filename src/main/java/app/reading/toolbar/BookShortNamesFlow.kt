package app.reading.toolbar

import app.arch.base.ViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the book short names of each upstream translation and emits them.
 */
class BookShortNamesFlow(
    private val upstream: Flow<String>,
    val interactor: ReadingToolbarInteractor
) : Flow<ViewData<List<String>>> {
    /**
     * Each collection subscribes to upstream afresh, and reads run one after another, one per
     * translation, in the collecting coroutine.
     */
    override suspend fun collect(collector: FlowCollector<ViewData<List<String>>>) =
        upstream.collect(BookShortNamesCollector(collector, this))
}
