/*
 * Gives the chapter list its data from VerseRepository: a flow of the current translation's book
 * names, a flow of the current verse selection, and a way to save a new selection. Both flows are
 * built on the repository's current translation and current verse flows, so they emit again when
 * those change.
 */
package app.reading.chapter

import app.arch.base.BasePresenter
import app.arch.base.ViewData
import app.arch.base.toViewDataFlow
import app.data.VerseIndex
import app.data.VerseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ChapterListInteractor(private val repository: VerseRepository,
                           dispatcher: CoroutineDispatcher = Dispatchers.Default) :
    BasePresenter(dispatcher) {

    // region Public API

    suspend fun saveSelection(selection: VerseIndex) {
        // Suspends until the repository call returns.
        repository.saveCurrentVerseIndex(selection)
    }

    fun bookList(): Flow<ViewData<List<String>>> {
        // Empty values are skipped
        val translationFlow = repository.currentTranslation().filter { it.isNotEmpty() }
        // Each non-empty translation is passed through readBookNames and its book names emitted as a
        // success.
        return translationFlow.map { ViewData.success(repository.readBookNames(it)) }
    }

    fun chapterSelectionFlow(): Flow<ViewData<VerseIndex>> {
        // Only valid selections are passed on
        val selectionFlow = repository.currentVerse().filter { it.isValid() }
        return selectionFlow.toViewDataFlow()
    }

    // endregion
}
