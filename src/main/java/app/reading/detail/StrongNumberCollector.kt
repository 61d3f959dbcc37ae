/*
 * Wraps a downstream collector, turning each Int into ViewData: 42 becomes loading(42), while 101
 * becomes success(-1).
 */
package app.reading.detail

import app.arch.base.ViewData
import kotlinx.coroutines.flow.FlowCollector

internal class StrongNumberCollector(private val collector: FlowCollector<ViewData<Int>>) :
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        collector.emit(if (value <= 100) ViewData.loading(value) else ViewData.success(-1))
    }
}
