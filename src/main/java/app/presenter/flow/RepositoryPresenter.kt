package app.presenter.flow

import app.data.Item
import app.data.Repository
import app.arch.base.BasePresenter
import app.arch.base.ViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class RepositoryPresenter(val repository: Repository, context: CoroutineDispatcher) : BasePresenter(context) {

    /**
     * Each collect() of the result collects the repository's item flow again, delivering every
     * item wrapped as a success ViewData.
     */
    fun observeEvents(): Flow<ViewData<Item>> = MappingFlow(repository.items())

    class MappingFlow(private val upstream: Flow<Item>) : Flow<ViewData<Item>> {
        override suspend fun collect(collector: FlowCollector<ViewData<Item>>) {
            upstream.collect(MappingCollector(collector, this))
        }
    }
}
