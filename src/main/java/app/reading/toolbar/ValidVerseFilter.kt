package app.reading.toolbar

import app.data.VerseIndex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes in valid verses into its destination using emit().
 */
class ValidVerseFilter(
    private val upstream: Flow<VerseIndex>
) : Flow<VerseIndex> {
    /**
     * Only verses whose isValid() returns true reach the collector; the rest are skipped without
     * any signal.
     */
    override suspend fun collect(collector: FlowCollector<VerseIndex>) =
        upstream.collect(ValidVerseCollector(collector, this))
}
