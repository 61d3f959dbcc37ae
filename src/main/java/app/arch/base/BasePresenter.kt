/*
 * Gives presenters a lifecycle: each public call forwards to a matching open hook, whose default
 * does nothing, so subclasses override only the stages they need.
 */
package app.arch.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class BasePresenter(dispatcher: CoroutineDispatcher) {

    val tag = this::class.java.simpleName

    /**
     * The scope has its own Job, so work launched here has no parent scope.
     */
    val scope = CoroutineScope(Job() + dispatcher)

    fun start() {
        onStart()
    }

    fun resume() {
        onResume()
    }

    fun pause() {
        onPause()
    }

    fun stop() {
        onStop()
    }

    fun destroy() {
        onDestroy()
    }

    open fun onStart() {
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onStop() {
    }

    open fun onDestroy() {
    }

}
