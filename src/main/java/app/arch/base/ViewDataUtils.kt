/*
 * Converts between plain flows and ViewData flows through the two wrapping collectors, and reads
 * or rebuilds single ViewData items.
 */
package app.arch.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * Keeps the status and exception but drops the data; an unknown status code throws.
 */
fun <T> recreate(viewData: ViewData<T>): ViewData<T> {
    return when (viewData.status) {
        Status.success -> ViewData.success(null)
        Status.error -> ViewData.error(null, viewData.exception)
        Status.loading -> ViewData.loading(null)
        else -> throw IllegalStateException("Unsupported view data status: ${viewData.status}")
    }
}

fun <T> Flow<T>.toViewDataFlow(): Flow<ViewData<T>> = object : Flow<ViewData<T>> {

    override suspend fun collect(collector: FlowCollector<ViewData<T>>) {
        // Upstream exceptions are not turned into error items; they propagate to the collector.
        this@toViewDataFlow.collect(collector = SuccessWrapCollector(collector))
    }

}

fun <T> ViewData<T>.requireData(message: String): T = when (status) {
    Status.success -> data!!
    else -> throw IllegalStateException(message, exception)
}

fun <T> Flow<ViewData<T>>.filterOnSuccess(): Flow<T> = flow {
    collect(collector = FilterCollector(this))
}

/**
 * Nothing is emitted until both flows have produced a success. For example, success(1) then
 * loading on this flow, and success("a") on flow2, yields transform(1, "a").
 */
fun <T1, T2, R> Flow<ViewData<T1>>.combineOnSuccess(
    flow2: Flow<ViewData<T2>>,
    transform: suspend (T1, T2) -> R
): Flow<R> = combine(
    filterOnSuccess(),
    flow2.filterOnSuccess()
) { first, second ->
    transform(first, second)
}
