/*
 * Coroutine scope over a given context. Closing it cancels the context's Job, and with it every
 * coroutine started in this scope.
 */
package app.viewmodel

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CloseableScope(private val context: CoroutineContext) : Closeable, CoroutineScope {

  override val coroutineContext: CoroutineContext
    get() = context

  override fun close() {
    coroutineContext.cancel()
  }

}
