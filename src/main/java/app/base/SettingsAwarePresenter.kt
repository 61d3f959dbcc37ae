package app.base

import app.arch.base.BasePresenter
import app.arch.base.CompositePresenter
import app.arch.base.ViewData
import app.data.Settings
import app.data.SettingsManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class SettingsAwarePresenter(
        private val settingsManager: SettingsManager,
        presenters: List<BasePresenter>,
        dispatcher: CoroutineDispatcher) : CompositePresenter(presenters, dispatcher) {

    /**
     * Every Settings from the settings manager, including null, is wrapped as a success. Upstream exceptions
     * are passed through unchanged.
     */
    fun settingsFlow(): Flow<ViewData<Settings?>> {
        return settingsManager.observe().map {
            ViewData.success(data = it)
        }
    }
}
