/*
 * Connects the query controller to the result interactor, and the interactor to the spinner model,
 * by collecting their flows in the presenter's scope once started. The base presenter also
 * receives the controller and spinner model along with the settings manager.
 */
package app.search

import app.data.SettingsManager
import app.base.SettingsAwarePresenter
import app.presenter.spinner.LoadingSpinnerModel
import app.search.item.SearchResultInteractor
import app.search.toolbar.SearchQueryController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchViewModel(
	settingsManager: SettingsManager,
	private val queryController: SearchQueryController,
	private val spinnerModel: LoadingSpinnerModel,
	private val resultInteractor: SearchResultInteractor,
	dispatcher: CoroutineDispatcher = Dispatchers.Default
) : SettingsAwarePresenter(
	settingsManager,
	listOf(queryController, spinnerModel),
	dispatcher
) {
	override fun onStart() {
	    super.onStart()
		// Each query the controller emits is passed on unchanged to the interactor.
		queryController.observeQueries()
			.onEach { viewData -> resultInteractor.publish(viewData) }
			.launchIn(scope)
		// Whatever the interactor emits goes to the spinner model.
		resultInteractor.observeQueries()
			.onEach { viewData -> spinnerModel.send(viewData) }
			.launchIn(scope)
	}
}
