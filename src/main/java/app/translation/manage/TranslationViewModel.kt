/*
 * Hosts the translation screen's non-view state. The spinner model and list interactor go to
 * SettingsAwarePresenter as a list. onStart() starts one collection in the scope and loads nothing
 * itself; TranslationPresenter asks for the list.
 */
package app.translation.manage

import app.base.SettingsAwarePresenter
import app.data.SettingsManager
import app.presenter.spinner.LoadingSpinnerModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The screen's settings-aware host over the spinner state and the list interactor.
 */
class TranslationViewModel(
        settingsManager: SettingsManager,
        private val spinnerModel: LoadingSpinnerModel,
        private val listInteractor: TranslationListInteractor,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
) : SettingsAwarePresenter(settingsManager, listOf(spinnerModel, listInteractor), dispatcher) {

    override fun onStart() {
        // The list's loading, error and success states drive the loading spinner.
        listInteractor.translationFlow.onEach { spinnerModel.send(it) }.launchIn(scope)
    }
}
