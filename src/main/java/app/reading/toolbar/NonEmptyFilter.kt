package app.reading.toolbar

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only non-empty query strings.
 */
class NonEmptyFilter(
    private val upstream : FlowCollector<String>,
    queryCollector: QueryCollector
) : FlowCollector<String> {
    /**
     * Length zero is the only rejected case, so a query made of spaces is still passed downstream.
     */
    override suspend fun emit(value: String) = when(value.length) {
        0 -> Unit
        else -> upstream.emit(value)
    }
}
