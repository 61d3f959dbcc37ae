/*
 * Each collect subscribes to upstream anew and routes every verse through an ActiveVerseCollector
 * built around the downstream collector and this filter.
 */
package app.reading.verse

import app.data.VerseIndex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only valid verse indexes.
 */
class ActiveVerseFilter(
    private val upstream: Flow<VerseIndex>
) : Flow<VerseIndex> {
    override suspend fun collect(collector: FlowCollector<VerseIndex>) =
        upstream.collect(ActiveVerseCollector(collector, this))
}
