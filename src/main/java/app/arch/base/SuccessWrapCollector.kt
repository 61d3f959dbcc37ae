/*
 * Wraps every upstream value as a success ViewData before passing it downstream.
 */
package app.arch.base

import kotlinx.coroutines.flow.FlowCollector

class SuccessWrapCollector<in T>(private val downstream: FlowCollector<ViewData<T>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(ViewData.success(value))
    }

}
