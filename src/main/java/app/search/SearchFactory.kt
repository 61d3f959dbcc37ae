package app.search

import app.di.ScreenNavigator
import app.data.SettingsManager
import app.data.VerseRepository
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import app.search.item.ResultView
import app.search.item.SearchResultInteractor
import app.search.toolbar.SearchQueryController
import app.search.toolbar.SearchToolbarPresenter
import com.norveza.biblenivbible.search.SearchActivity

/**
 * Builds the search screen's collaborators. Each call returns a new instance, so nothing is shared
 * unless the caller passes the same object on.
 */
object SearchFactory {
	fun createSearchView(activity: SearchActivity, state: SearchQueryController): SearchToolbarPresenter {
		return SearchToolbarPresenter(activity, state)
	}

	/**
	 * A toolbar and view model that must share query state need this same controller, as
	 * createSearchView and createSearchViewModel do not create their own.
	 */
	fun createSearchState(): SearchQueryController = SearchQueryController()

	fun createResultStore(): LoadingSpinnerModel =
		LoadingSpinnerModel()

	fun createResultController(resultStore: LoadingSpinnerModel): LoadingSpinnerPresenter =
		LoadingSpinnerPresenter(resultStore)

	fun createResultSource(verseRepository: VerseRepository, repository: SettingsManager): SearchResultInteractor =
		SearchResultInteractor(verseRepository, repository)

	fun createResultView(
	    activity: SearchActivity,
        screenHolder: ScreenNavigator,
        presenter: SearchResultInteractor
	): ResultView = ResultView(activity, screenHolder, presenter)

	fun createSearchViewModel(
        repository: SettingsManager,
        state: SearchQueryController,
        model: LoadingSpinnerModel,
        presenter: SearchResultInteractor
	): SearchViewModel = SearchViewModel(repository, state, model, presenter)
}
