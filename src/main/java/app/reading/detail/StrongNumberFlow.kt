/*
 * Adapts an Int flow into a ViewData flow; each collect subscribes to the source through a new
 * StrongNumberCollector.
 */
package app.reading.detail

import app.arch.base.ViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StrongNumberFlow(private val source: Flow<Int>) : Flow<ViewData<Int>> {

    override suspend fun collect(collector: FlowCollector<ViewData<Int>>) {
        source.collect(StrongNumberCollector(collector))
    }
}
