/*
 * Connects the annotated-verses toolbar to the sort-order interactor. On attach it sets the title
 * and saves each order the toolbar reports, each in its own coroutine. On start it loads the
 * stored order and pushes it into the toolbar.
 */
package app.annotated.toolbar

import app.arch.base.MvpPresenter
import app.data.Annotation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnnotatedVersesToolbarPresenter<V : Annotation>(
        private val titleRes: Int,
        interactor: SortOrderInteractor<V>,
        dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<AnnotatedVersesToolbarViewHolder, SortOrderInteractor<V>>(interactor, dispatcher) {

    override fun onStart() {
        super.onStart()
        scope.launch {
            // With no view attached, the stored order is not even loaded.
            view?.toolbar?.apply {
                val sortOrder = model.loadSortOrder()
                setSortOrder(sortOrder)
            }
        }
    }

    override fun onAttach(view: AnnotatedVersesToolbarViewHolder) {
        super.onAttach(view)
        view.toolbar.apply {
            setTitle(titleRes)
            sortOrderUpdated = {
                scope.launch {
                    model.saveSortOrder(it)
                }
            }
        }
    }
}
