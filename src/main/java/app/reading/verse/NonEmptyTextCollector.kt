package app.reading.verse

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyTextCollector(
    private val upstream: FlowCollector<String>,
    filter: NonEmptyTextFilter
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Empty strings are dropped, so downstream never receives an empty text.
        if (value.isNotEmpty()) upstream.emit(value)
    }
}
