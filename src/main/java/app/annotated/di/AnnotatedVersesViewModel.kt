/*
 * Registers the sort-order interactor, the loading model and the verses interactor with its
 * settings-aware base. Once started, it forwards every event from the verses interactor to the
 * loading model.
 */
package app.annotated.di

import app.annotated.toolbar.SortOrderInteractor
import app.base.SettingsAwarePresenter
import app.data.Annotation
import app.data.SettingsManager
import app.presenter.spinner.LoadingSpinnerModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AnnotatedVersesViewModel<V : Annotation>(
    settingsManager: SettingsManager,
    sortOrderInteractor: SortOrderInteractor<V>,
    private val loadingState: LoadingSpinnerModel,
    private val interactor: AnnotatedVersesInteractor<V>,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : SettingsAwarePresenter(
    settingsManager,
    listOf(sortOrderInteractor, loadingState, interactor),
    dispatcher
) {

    override fun onStart() {
        super.onStart()
        // Launched in scope after the base start, so this collection is cancelled along with that
        // scope.
        interactor
            .events().onEach {
                loadingState.send(it)
            }
            .launchIn(scope)
    }
}
