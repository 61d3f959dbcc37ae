package app.search.item

import app.arch.base.ViewData
import app.data.SettingsManager
import app.data.Verse
import app.data.VerseIndex
import app.data.VerseRepository
import app.presenter.flow.EventPresenter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first

class SearchResultInteractor constructor(
    private val verseRepository: VerseRepository,
    settingsManager: SettingsManager,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) :
    EventPresenter(settingsManager, coroutineDispatcher) {
    /**
     * Conflated: only the newest ViewData is kept, so a new collector of observeQueries gets the
     * latest result and a slow one skips older ones.
     */
    private val queryChannel = ConflatedBroadcastChannel<ViewData<String>>()

    /**
     * Takes the current translation once; the flow never completes, so only its first value is
     * read.
     */
    suspend fun currentTranslation(): String = verseRepository.currentTranslation().first()

    fun observeQueries(): Flow<ViewData<String>> = queryChannel.asFlow()

    fun publish(viewData: ViewData<String>) {
        // offer never suspends; it replaces any value not yet read.
        queryChannel.offer(viewData)
    }

    suspend fun bookShortNames(): ViewData<List<String>> = try {
        ViewData.success(verseRepository.bookShortNames(currentTranslation()))
    } catch (e: Exception) {
        ViewData.error(exception = e)
    }

    suspend fun bookNames(): ViewData<List<String>> = try {
        ViewData.success(verseRepository.readBookNames(currentTranslation()))
    } catch (e: Exception) {
        ViewData.error(exception = e)
    }

    suspend fun search(query: String): ViewData<List<Verse>> = try {
        ViewData.success(verseRepository.search(currentTranslation(), query))
    } catch (e: Exception) {
        ViewData.error(exception = e)
    }

    suspend fun saveCurrentVerse(verseIndex: VerseIndex) {
        verseRepository.saveCurrentVerseIndex(verseIndex)
    }

}
