package app.presenter.flow

import app.data.Settings
import app.arch.base.ViewData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a Settings collector to downstream by wrapping each item as success.
 */
class MappingCollector(
    private val downstream: FlowCollector<ViewData<Settings>>,
    mapping: RepositoryPresenter.MappingFlow
): FlowCollector<Settings> {

    override suspend fun emit(value: Settings) = downstream.emit(ViewData.success(value))
}
