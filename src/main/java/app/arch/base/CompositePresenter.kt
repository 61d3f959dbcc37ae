/*
 * Drives a list of child presenters through one lifecycle. Each call forwards to every child in
 * list order, then runs the composite's own hook, which sees the children already moved to the new
 * stage.
 */
package app.arch.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class CompositePresenter(
    protected val presenters: List<BasePresenter>,
    dispatcher: CoroutineDispatcher
) {

    /**
     * This scope is separate from the children's own scopes.
     */
    val scope: CoroutineScope = CoroutineScope(Job() + dispatcher)

    fun start() {
        presenters.forEach { it.start() }
        onStart()
    }

    fun resume() {
        presenters.forEach { it.resume() }
        onResume()
    }

    fun pause() {
        presenters.forEach { it.pause() }
        onPause()
    }

    fun stop() {
        presenters.forEach { it.stop() }
        onStop()
    }

    fun destroy() {
        presenters.forEach { it.destroy() }
        onDestroy()
    }

    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroy() {}

}
