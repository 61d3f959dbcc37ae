/*
 * Starts the Strong number screen's non-view work. The settings manager, spinner model and
 * interactor go to SettingsAwarePresenter.
 */
package app.strongnumber.di

import app.arch.base.Status
import app.base.SettingsAwarePresenter
import app.data.SettingsManager
import app.presenter.spinner.LoadingSpinnerModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The screen's settings-aware presenter: forwards the interactor's events to the spinner model
 * and hands the current translation to the list presenter through the interactor.
 */
class StrongNumberViewModel(
    settingsManager: SettingsManager,
    private val loadingState: LoadingSpinnerModel,
    private val interactor: StrongNumberListInteractor,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : SettingsAwarePresenter(settingsManager, listOf(loadingState, interactor), dispatcher) {

    override fun onStart() {
        super.onStart()
        // Every event the interactor emits is passed on unchanged to the spinner model.
        interactor.events().onEach { loadingState.send(it) }.launchIn(scope)
        scope.launch {
            val translation = interactor.currentTranslation()
            if (translation.status == Status.success) {
                interactor.publishTranslation(translation.data!!)
            } else {
                // A failed lookup is sent as it is, with its exception, and no translation is
                // published, so nothing loads the list.
                interactor.send(translation)
            }
        }
    }
}
