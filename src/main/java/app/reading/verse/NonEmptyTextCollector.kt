/*
 * Forwards each emitted string to the downstream collector only when it is non-empty, and drops
 * empty strings.
 */
package app.reading.verse

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyTextCollector(
    private val downstream: FlowCollector<String>,
    filter: NonEmptyTextFilter
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) downstream.emit(value)
    }
}
