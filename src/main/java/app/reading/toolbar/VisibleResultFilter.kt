package app.reading.toolbar

import app.data.VerseIndex
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes in valid search results into its destination using emit().
 */
class VisibleResultFilter(
    private val upstream: FlowCollector<VerseIndex>,
    resultsCollector: ResultsCollector
) : FlowCollector<VerseIndex> {
    /**
     * An invalid result emits nothing, so downstream sees no change until the next valid result
     * arrives.
     */
    override suspend fun emit(value: VerseIndex) =
        when(value.isValid()) {
            true -> upstream.emit(value)
            else -> Unit
        }
}
