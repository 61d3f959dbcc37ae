/*
 * Wraps the verse repository and an annotation store as suspend calls and flows for the
 * annotated-verses screen. Each one-shot read returns a ViewData: success with the result, or
 * error holding the caught exception, so callers branch on the value instead of catching. Saving
 * the current verse is the exception and lets failures propagate. The two observe methods turn
 * repository and store flows into ViewData flows that the screen collects.
 */
package app.annotated.di

import app.arch.base.ViewData
import app.arch.base.toViewDataFlow
import app.data.Annotation
import app.data.AnnotationStore
import app.data.SettingsManager
import app.data.Verse
import app.data.VerseIndex
import app.data.VerseRepository
import app.presenter.flow.EventPresenter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Its inherited events() flow is what AnnotatedVersesViewModel forwards to the loading spinner
 * model.
 */
class AnnotatedVersesInteractor<V : Annotation>(
    private val annotatedVerses: AnnotationStore<V>,
    private val verseRepository: VerseRepository,
    settingsManager: SettingsManager,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : EventPresenter(settingsManager, dispatcher) {

    // Emits only the non-empty values of the wrapped flow.
    class NonEmptyFlow(private val flow: Flow<String>) : Flow<String> {
        /**
         * Each collect wraps the downstream collector in a NonEmptyCollector, so filtering is
         * applied per collector as values pass through.
         */
        override suspend fun collect(collector: FlowCollector<String>) =
            flow.collect(NonEmptyCollector(collector))

    }

    suspend fun bookNames(translation: String) =
        try {
            ViewData.success(verseRepository.readBookNames(translation))
        } catch (e: Exception) {
            ViewData.error<List<String>>(exception = e)
        }

    suspend fun bookShortNames(translation: String) =
        try {
            ViewData.success(verseRepository.bookShortNames(translation))
        } catch (e: Exception) {
            ViewData.error<List<String>>(exception = e)
        }

    /**
     * Empty translation names are filtered out before they are wrapped as ViewData.
     */
    fun observeCurrentTranslation(): Flow<ViewData<String>> =
        NonEmptyFlow(verseRepository.currentTranslation()).toViewDataFlow()

    // The stored sort order, again after each change; the list reloads on it.
    fun observeSortOrder(): Flow<ViewData<Int>> =
        annotatedVerses.loadSortOrder().toViewDataFlow()

    /**
     * The result is a map keyed by VerseIndex, so callers look up each requested index instead of
     * relying on list order.
     */
    suspend fun verses(
        translation: String,
        verses: List<VerseIndex>
    ) =
        try {
            ViewData.success(verseRepository.verses(translation, verses))
        } catch (e: Exception) {
            ViewData.error<Map<VerseIndex, Verse>>(exception = e)
        }

    suspend fun saveCurrentVerse(verseIndex: VerseIndex) {
        verseRepository.saveCurrentVerseIndex(verseIndex)
    }

    /**
     * The sort order value is passed to the store unchanged, and its meaning is defined there.
     */
    suspend fun verseAnnotations(sortOrder: Int) =
        try {
            ViewData.success(annotatedVerses.load(sortOrder))
        } catch (e: Exception) {
            ViewData.error<List<V>>(exception = e)
        }
}
