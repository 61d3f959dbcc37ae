/*
 * Passes the data of success items downstream and drops loading and error items; null success data
 * throws.
 */
package app.arch.base

import kotlinx.coroutines.flow.FlowCollector

class FilterCollector<in T>(private val downstream: FlowCollector<T>) : FlowCollector<ViewData<T>> {

    override suspend fun emit(value: ViewData<T>) {
        if (value.status == Status.success) {
            downstream.emit(value.data!!)
        }
    }

}
