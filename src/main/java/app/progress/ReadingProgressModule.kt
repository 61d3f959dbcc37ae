package app.progress

import app.di.ScreenNavigator
import app.data.ReadingProgressReader as ProgressRepository
import app.data.SettingsManager
import app.data.VerseRepository
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import com.norveza.biblenivbible.progress.ReadingProgressActivity
import com.norveza.biblenivbible.readingprogress.ReadingProgressListPresenter
import com.norveza.biblenivbible.readingprogress.ReadingProgressPresenter

object ReadingProgressModule {

	/**
	 * The cache model is created separately so newCacheStore and newController can receive the
	 * same instance.
	 */
	fun newCache() = LoadingSpinnerModel()

	fun newCacheStore(cache: LoadingSpinnerModel) = LoadingSpinnerPresenter(cache)

	fun newInteractor(progressRepository: ProgressRepository,
					  bookNamesRepository: VerseRepository,
					  repository: SettingsManager
	) = ReadingProgressInteractor(progressRepository, bookNamesRepository, repository)

	fun newPresenter(activity: ReadingProgressActivity,
					 navigator: ScreenNavigator,
					 interactor: ReadingProgressInteractor
	) = ReadingProgressListPresenter(activity, navigator, interactor)

	fun newController(repository: SettingsManager,
					  cacheStore: LoadingSpinnerModel,
					  interactor: ReadingProgressInteractor
	) = ReadingProgressPresenter(repository, cacheStore, interactor)

}
