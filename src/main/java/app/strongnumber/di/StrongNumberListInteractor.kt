/*
 * Wraps strong-number and verse lookups as suspend calls, each returning ViewData.success with the
 * result, or ViewData.error when any Exception is thrown. The chosen translation travels through a
 * conflated broadcast channel: publishTranslation pushes a value and translations exposes it as a
 * flow. Work runs on the default dispatcher unless another is passed.
 */
package app.strongnumber.di

import app.arch.base.ViewData
import app.data.StrongNumber
import app.data.StrongNumberManager
import app.data.SettingsManager
import app.data.Verse
import app.data.VerseIndex
import app.data.VerseRepository
import app.presenter.flow.EventPresenter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first

class StrongNumberListInteractor(
    private val strongNumbers: StrongNumberManager, private val verseRepository: VerseRepository,
    settingsManager: SettingsManager, dispatcher: CoroutineDispatcher = Dispatchers.Default
) : EventPresenter(settingsManager, dispatcher) {

    val translations get() = translationChannel.asFlow()
    /**
     * Conflated, so offer never suspends and only the latest translation is kept; a collector that
     * starts after a publish first receives the latest value, and before any publish it receives
     * nothing.
     */
    private val translationChannel: BroadcastChannel<String> = ConflatedBroadcastChannel()

    fun publishTranslation(translation: String) {
        // offer returns false only when the channel is closed; that result is ignored here.
        translationChannel.offer(translation)
    }

    suspend fun currentTranslation(): ViewData<String> = try {
        // Takes only the first value of the repository's translation flow; if that flow completes
        // without emitting, first throws NoSuchElementException, which becomes an error result.
        ViewData.success(verseRepository.currentTranslation().first())
    } catch (e: Exception) {
        ViewData.error(exception = e)
    }

    suspend fun bookNames(translation: String): ViewData<List<String>> = try {
        ViewData.success(verseRepository.readBookNames(translation))
    } catch (e: Exception) {
        ViewData.error(exception = e)
    }

    suspend fun bookShortNames(translation: String): ViewData<List<String>> = try {
        ViewData.success(verseRepository.bookShortNames(translation))
    } catch (e: Exception) {
        ViewData.error(exception = e)
    }

    suspend fun strongNumber(strongNumber: String): ViewData<StrongNumber> = try {
        ViewData.success(strongNumbers.strongNumber(strongNumber))
    } catch (e: Exception) {
        ViewData.error(exception = e)
    }

    suspend fun verseIndexes(strongNumber: String): ViewData<List<VerseIndex>> = try {
        ViewData.success(strongNumbers.verseIndexes(strongNumber))
    } catch (e: Exception) {
        ViewData.error(exception = e)
    }

    suspend fun verses(translation: String, verseIndexes: List<VerseIndex>): ViewData<Map<VerseIndex, Verse>> = try {
        ViewData.success(verseRepository.verses(translation, verseIndexes))
    } catch (e: Exception) {
        ViewData.error(exception = e)
    }

    /**
     * Unlike the other calls, failures here are not wrapped in ViewData and propagate to the
     * caller.
     */
    suspend fun saveLastVerse(verseIndex: VerseIndex) {
        verseRepository.saveCurrentVerseIndex(verseIndex)
    }
}
