/*
 * Builds the search screen's toolbar presenter, spinner model and presenter, result interactor,
 * result list presenter and view model, each by a direct constructor call with no state kept
 * between calls. Every function returns a new instance, so sharing comes only from the caller: it
 * must create the query controller, spinner model and result interactor first and pass the same
 * objects to each consumer. The view model links the toolbar's queries to the result interactor
 * and spinner model, so the pieces only work together when built from one shared set.
 */
package app.search

import app.di.ScreenNavigator
import app.data.SettingsManager
import app.data.VerseRepository
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import app.search.item.SearchResultListPresenter
import app.search.item.SearchResultInteractor
import app.search.toolbar.SearchQueryController
import app.search.toolbar.SearchToolbarPresenter
import com.norveza.biblenivbible.search.SearchActivity

object SearchFactory {
	fun createToolbarPresenter(activity: SearchActivity, queryController: SearchQueryController): SearchToolbarPresenter {
		return SearchToolbarPresenter(activity, queryController)
	}

	/**
	 * A toolbar and view model that must share query state need this same controller, as
	 * createToolbarPresenter and createSearchViewModel do not create their own.
	 */
	fun createQueryController(): SearchQueryController = SearchQueryController()

	/**
	 * Pass the same model to createSpinnerPresenter and createSearchViewModel, since the view
	 * model sends into it and the presenter is built on it.
	 */
	fun createSpinnerModel(): LoadingSpinnerModel =
		LoadingSpinnerModel()

	fun createSpinnerPresenter(spinnerModel: LoadingSpinnerModel): LoadingSpinnerPresenter =
		LoadingSpinnerPresenter(spinnerModel)

	/**
	 * The list presenter and the view model need this same interactor, because the view model
	 * publishes queries into it.
	 */
	fun createResultInteractor(verseRepository: VerseRepository, settingsManager: SettingsManager): SearchResultInteractor =
		SearchResultInteractor(verseRepository, settingsManager)

	fun createResultListPresenter(
	    activity: SearchActivity,
        navigator: ScreenNavigator,
        resultInteractor: SearchResultInteractor
	): SearchResultListPresenter = SearchResultListPresenter(activity, navigator, resultInteractor)

	/**
	 * Call this after creating the controller, spinner model and interactor that the toolbar and
	 * list presenters also received.
	 */
	fun createSearchViewModel(
        settingsManager: SettingsManager,
        queryController: SearchQueryController,
        spinnerModel: LoadingSpinnerModel,
        resultInteractor: SearchResultInteractor
	): SearchViewModel = SearchViewModel(settingsManager, queryController, spinnerModel, resultInteractor)
}
