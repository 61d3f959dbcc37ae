package app.reading.toolbar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives search query changes and filters them.
 */
class QueryCollector(
    private val upstream: Flow<String>
) : Flow<String> {
    /**
     * Empty strings are dropped before reaching the collector; every other string, including
     * whitespace, passes through.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(NonEmptyFilter(collector, this))
}
