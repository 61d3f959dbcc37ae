package app.annotated.toolbar

import app.arch.base.BasePresenter
import app.data.Annotation
import app.data.AnnotationStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class SortOrderInteractor<V : Annotation>(
        private val dataStore: AnnotationStore<V>,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BasePresenter(dispatcher) {

    /**
     * Suspends until the data store has stored the value; the caller's coroutine decides which
     * thread that runs on.
     */
    suspend fun saveSortOrder(sortOrder: Int) {
        dataStore.saveSortOrder(sortOrder)
    }

    /**
     * Reads only the first value the flow emits, so this is a one-off read and not a subscription.
     */
    suspend fun loadSortOrder(): Int =
            dataStore.loadSortOrder().first()
}
