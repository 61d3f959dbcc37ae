/*
 * Presenter for one attached view, wrapping a BasePresenter model and owning a coroutine scope.
 * attach stores the view before onAttach runs. detach runs onDetach while the view is still set,
 * then clears the view and cancels the scope.
 */
package app.arch.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class MvpPresenter<V : ViewContract, I : BasePresenter>(
    val model: I,
    dispatcher: CoroutineDispatcher
) {

    val tag: String = javaClass.simpleName

    val scope: CoroutineScope = CoroutineScope(Job() + dispatcher)

    var view: V? = null
        private set

    fun attach(view: V) {
        this.view = view
        onAttach(view)
    }

    fun detach() {
        onDetach()
        view = null
        // The cancelled Job stays cancelled, so coroutines launched in this scope after detach are
        // cancelled at once.
        scope.cancel()
    }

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

    open fun onAttach(view: V) {
    }

    open fun onDetach() {
    }

    open fun onStart() {
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onStop() {
    }

}
