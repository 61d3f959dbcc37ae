package app.reading.toolbar

import app.arch.base.ViewData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the book short names of each translation and emits them as view data.
 */
class BookShortNamesCollector(
    private val downstream: FlowCollector<ViewData<List<String>>>,
    private val flow: BookShortNamesFlow
) : FlowCollector<String> {
    /**
     * One read and one success emission per translation; if the read throws, the exception
     * reaches the collector and no item is emitted.
     */
    override suspend fun emit(value: String) = flow.interactor.repository
        .bookShortNames(value)
        .let { ViewData.success(it) }
        .let { downstream.emit(it) }
}
