package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async as startAsync
import kotlin.coroutines.CoroutineContext

// By default runs in a new job derived from the scope's current job
fun <T> CoroutineScope.async(
    context: CoroutineContext = Job(coroutineContext[Job]),
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<T> =
    startAsync(context, start, block)
