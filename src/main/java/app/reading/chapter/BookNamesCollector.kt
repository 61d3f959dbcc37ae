/*
 * For each translation value, emit suspends while readBookNames runs and then forwards the list
 * downstream; no value is filtered out.
 */
package app.reading.chapter

import app.arch.base.ViewData
import app.data.VerseRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each translation to its book names, emitted as a success.
 */
class BookNamesCollector(
    private val downstream: FlowCollector<ViewData<List<String>>>,
    private val repository: VerseRepository
) : FlowCollector<String> {
    override suspend fun emit(value: String) =
        downstream.emit(ViewData.success(repository.readBookNames(value)))
}
