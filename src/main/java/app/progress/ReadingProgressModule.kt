/*
 * Factory functions that construct the reading-progress screen's spinner, interactor and
 * presenters, each call returning a new instance. Dependencies are passed in rather than looked
 * up, so whoever calls these decides which instances are shared.
 */
package app.progress

import app.di.ScreenNavigator
import app.data.ReadingProgressReader
import app.data.SettingsManager
import app.data.VerseRepository
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import com.norveza.biblenivbible.progress.ReadingProgressActivity
import com.norveza.biblenivbible.readingprogress.ReadingProgressListPresenter
import com.norveza.biblenivbible.readingprogress.ReadingProgressPresenter

object ReadingProgressModule {

	/**
	 * The spinner model is created separately so newSpinnerPresenter and newPresenter can receive
	 * the same instance.
	 */
	fun newSpinnerModel() = LoadingSpinnerModel()

	fun newSpinnerPresenter(spinnerModel: LoadingSpinnerModel) = LoadingSpinnerPresenter(spinnerModel)

	/**
	 * The interactor is built with its default dispatcher, Dispatchers.Default. The list presenter
	 * and the main presenter below each take an interactor, so a caller can give both the same
	 * one.
	 */
	fun newInteractor(progressReader: ReadingProgressReader,
					  verseRepository: VerseRepository,
					  settingsManager: SettingsManager
	) = ReadingProgressInteractor(progressReader, verseRepository, settingsManager)

	fun newListPresenter(activity: ReadingProgressActivity,
					 navigator: ScreenNavigator,
					 interactor: ReadingProgressInteractor
	) = ReadingProgressListPresenter(activity, navigator, interactor)

	fun newPresenter(settingsManager: SettingsManager,
					  spinnerModel: LoadingSpinnerModel,
					  interactor: ReadingProgressInteractor
	) = ReadingProgressPresenter(settingsManager, spinnerModel, interactor)

}
