/*
 * Wraps an upstream string flow so each collection passes through a NonEmptyTranslationCollector
 * holding the downstream collector and this filter.
 */
package app.reading.toolbar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives current translation changes and filters them.
 */
class NonEmptyTranslationFilter(
    private val upstream: Flow<String>
) : Flow<String> {
    /**
     * Each call collects upstream anew, and values reach the caller only through the wrapping
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(NonEmptyTranslationCollector(collector, this))
}
