package app.presenter.flow

import app.data.Settings
import app.data.SettingsManager
import app.arch.base.BasePresenter
import app.arch.base.ViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class RepositoryPresenter(val settingsManager: SettingsManager, dispatcher: CoroutineDispatcher) : BasePresenter(dispatcher) {

    /**
     * Each collect() of the result collects the settings flow again, delivering every
     * item wrapped as a success ViewData.
     */
    fun observeSettings(): Flow<ViewData<Settings>> = MappingFlow(settingsManager.observe())

    class MappingFlow(private val upstream: Flow<Settings>) : Flow<ViewData<Settings>> {
        override suspend fun collect(collector: FlowCollector<ViewData<Settings>>) {
            upstream.collect(MappingCollector(collector, this))
        }
    }
}
