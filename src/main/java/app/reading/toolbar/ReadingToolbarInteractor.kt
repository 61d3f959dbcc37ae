package app.reading.toolbar

import app.arch.base.BasePresenter
import app.arch.base.ViewData
import app.arch.base.filterOnSuccess
import app.arch.base.toViewDataFlow
import app.data.Translation
import app.data.TranslationManager
import app.data.VerseIndex
import app.data.VerseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * Exposes the current translation and verse, the installed and parallel translations and the book
 * short names as view data flows.
 */
class ReadingToolbarInteractor(
    val repository: VerseRepository,
    private val translations: TranslationManager,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BasePresenter(dispatcher) {
    /** Stores a parallel translation. */
    suspend fun addParallelTranslation(translation: String) {
        // This writes only through the verse repository; the translation manager that
        // installedTranslationsFlow reads is not touched here.
        repository.addParallelTranslation(translation)
    }

    /** Stores a parallel translation. */
    suspend fun insertParallelTranslation(translation: String) {
        // Like addParallelTranslation, this suspends until the verse repository call returns.
        repository.addParallelTranslation(translation)
    }

    /** Removes a parallel translation. */
    suspend fun removeParallelTranslation(translation: String) {
        // Removal is delegated as given, with no filtering of empty or blank names at this
        // level.
        repository.removeParallelTranslation(translation)
    }

    /** Removes all parallel translations. */
    suspend fun clearParallelTranslations() {
        // This clears through the verse repository only; it does not call the translation manager
        // that installedTranslationsFlow is built from.
        repository.clearParallelTranslations()
    }

    /**
     * Reads the book short names of each successfully read current translation.
     */
    fun bookShortNamesFlow(): Flow<ViewData<List<String>>> =
        BookShortNamesFlow(
            currentTranslationFlow().filterOnSuccess(),
            this
        )

    /** Returns the current translation whenever it is non-empty. */
    fun currentTranslationFlow(): Flow<ViewData<String>> =
        NonEmptyTranslationFilter(repository.currentTranslation()).toViewDataFlow()

    /** Returns the current verse whenever it is valid. */
    fun currentVerseFlow(): Flow<ViewData<VerseIndex>> =
        ValidVerseFilter(repository.currentVerse()).toViewDataFlow()

    /** Returns the installed translations. */
    fun installedTranslationsFlow(): Flow<ViewData<List<Translation>>> =
        translations
            .installedChannel()
            .asFlow()
            .toViewDataFlow()

    /**
     * Returns the parallel translations.
     */
    fun parallelTranslationsFlow(): Flow<ViewData<List<String>>> =
        repository.parallelTranslations().toViewDataFlow()
}
