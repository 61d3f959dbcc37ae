/*
 * Loads the data the reading-progress screen needs and saves the verse the user picks. bookNames
 * and readingProgress wrap repository results in ViewData and turn exceptions into ViewData.error.
 * saveCurrentVerse passes straight through to the repository.
 */
package app.progress

import app.data.ReadingProgressReader
import app.data.ReadingProgress
import app.data.SettingsManager
import app.data.VerseIndex
import app.data.VerseRepository
import app.arch.base.ViewData
import app.presenter.flow.EventPresenter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class ReadingProgressInteractor(

	private val progressReader: ReadingProgressReader,
	private val verseRepository: VerseRepository,
	settingsManager: SettingsManager,
	dispatcher: CoroutineDispatcher = Dispatchers.Default

)
  : EventPresenter(settingsManager, dispatcher) {

	suspend fun saveCurrentVerse(verseIndex: VerseIndex)
	  = verseRepository.saveCurrentVerseIndex(verseIndex)

	suspend fun bookNames(): ViewData<List<String>> {
		// Only readBookNames sits inside the try below, so a failure while taking the current
		// translation from this flow is thrown to the caller.
		val translation = verseRepository.currentTranslation().first()

		return try {
			ViewData.success(verseRepository.readBookNames(translation))
		} catch (e: Exception) {
			ViewData.error(exception = e)
		}
	}

	/**
	 * Reading-progress failures are returned as ViewData.error rather than thrown.
	 */
	suspend fun readingProgress(): ViewData<ReadingProgress> =
		try {
			ViewData.success(progressReader.readReadingProgress())
		} catch (e: Exception) {
			ViewData.error(exception = e)
		}

}
