/*
 * Forwards each emitted VerseIndex downstream only when isValid() is true, and drops the rest.
 */
package app.reading.verse

import app.data.VerseIndex
import kotlinx.coroutines.flow.FlowCollector

class ActiveVerseCollector(
    private val downstream: FlowCollector<VerseIndex>,
    filter: ActiveVerseFilter
) : FlowCollector<VerseIndex> {
    override suspend fun emit(value: VerseIndex) {
        if (value.isValid()) downstream.emit(value)
    }
}
