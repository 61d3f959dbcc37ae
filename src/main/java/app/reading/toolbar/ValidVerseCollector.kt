/*
 * Forwards a verse to the wrapped downstream collector only when its isValid() returns true;
 * ValidVerseFilter creates one per collection.
 */
package app.reading.toolbar

import app.data.VerseIndex
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes in valid verses into its destination using emit().
 */
class ValidVerseCollector(
    private val downstream: FlowCollector<VerseIndex>,
    filter: ValidVerseFilter
) : FlowCollector<VerseIndex> {
    /**
     * An invalid verse emits nothing, so downstream sees no change until the next valid verse
     * arrives.
     */
    override suspend fun emit(value: VerseIndex) =
        when(value.isValid()) {
            // Emitting suspends until the downstream collector has handled the verse.
            true -> downstream.emit(value)
            else -> Unit
        }
}
