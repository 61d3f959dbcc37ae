/*
 * Each collect subscribes to upstream anew and routes every string through a NonEmptyTextCollector
 * built around the downstream collector.
 */
package app.reading.verse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only non-empty texts.
 */
class NonEmptyTextFilter(
    private val upstream: Flow<String>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(NonEmptyTextCollector(collector, this))
}
