package app.translation.manage

import app.arch.base.ViewData
import app.data.Translation
import app.data.TranslationManager
import app.data.SettingsManager
import app.data.VerseRepository
import app.presenter.flow.RepositoryPresenter
import app.logger.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Presents translation lists to the view by merging the current, available and installed
 * translations into one ViewData stream, and passes selection, download and save requests to the
 * repository and translation manager.
 */
class TranslationListInteractor(
    private val verseRepository: VerseRepository,
    private val downloader: TranslationManager,
    settingsManager: SettingsManager,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryPresenter(settingsManager, dispatcher) {
    /**
     * Conflated, so collectors see only the latest state, and a new collector gets the most recent
     * value at once.
     */
    private val translationChannel: BroadcastChannel<ViewData<TranslationState>> = ConflatedBroadcastChannel()
    val translationFlow: Flow<ViewData<TranslationState>> get() = translationChannel.asFlow()

    override fun onStart() {
        super.onStart()
        // combine emits nothing until each of the three flows has emitted once; after that, any
        // new value rebuilds TranslationState from the latest three, tied to the inherited scope.
        combine(
            verseRepository.currentTranslation(),
            downloader.observeAvailableTranslations(),
            downloader.observeInstalledTranslations(),
            ::TranslationState
        ).onEach { translationChannel.offer(ViewData.success(it)) }.launchIn(scope)
    }

    fun loadTranslationList(refresh: Boolean) {
        scope.launch {
            try {
                // Only loading and error are offered here; success comes from the combined flow
                // started in onStart.
                translationChannel.offer(ViewData.loading())
                downloader.fetchTranslations(refresh)
            } catch (e: Exception) {
                Log.e(tag, "Failed to load translation list", e)
                // This error replaces the last success in the conflated channel until the combined
                // flow emits again.
                translationChannel.offer(ViewData.error(exception = e))
            }
        }
    }

    suspend fun selectTranslation(translation: String) {
        verseRepository.setTranslation(translation)
    }

    /**
     * Nothing downloads until the returned flow is collected; for example 42 maps to loading(42)
     * and 101 maps to success(-1).
     */
    fun downloadTranslation(item: Translation): Flow<ViewData<Int>> {
        val flow = downloader.download(item)
        // Progress values above 100 are reported as success
        return flow.map { if (it <= 100) ViewData.loading(it) else ViewData.success(-1) }.catch { cause ->
            Log.e(tag, "Failed to download translation", cause)
            // catch handles failures from download and map only, not from the collector
            // downstream.
            emit(ViewData.error(exception = cause))
        }
    }

    suspend fun saveTranslation(item: Translation) {
        downloader.saveTranslation(item)
    }
}
