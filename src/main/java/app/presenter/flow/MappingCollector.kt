package app.presenter.flow

import app.data.Item
import app.arch.base.ViewData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts an Item collector to downstream by wrapping each item as success.
 */
class MappingCollector(
    private val downstream: FlowCollector<ViewData<Item>>,
    mapping: RepositoryPresenter.MappingFlow
): FlowCollector<Item> {

    override suspend fun emit(value: Item) = downstream.emit(ViewData.success(value))
}
