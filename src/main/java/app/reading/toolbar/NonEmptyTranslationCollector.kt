/*
 * Forwards each translation name downstream unless its length is zero; NonEmptyTranslationFilter
 * builds one of these for every collection of its upstream.
 */
package app.reading.toolbar

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only non-empty translation names.
 */
class NonEmptyTranslationCollector(
    private val downstream: FlowCollector<String>,
    filter: NonEmptyTranslationFilter
) : FlowCollector<String> {
    /**
     * Length zero is the only rejected case, so a name made of spaces is still passed downstream.
     */
    override suspend fun emit(value: String) = when(value.length) {
        0 -> Unit
        else -> downstream.emit(value)
    }
}
