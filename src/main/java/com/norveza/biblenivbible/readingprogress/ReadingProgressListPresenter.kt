/*
 * Fills the reading-progress list from two interactor flows, both started on attach in the
 * presenter's scope. Settings go to the list as they arrive. Each success event carrying a Pair is
 * turned into items by createItems. Item callbacks come back here: book clicks update the expanded
 * array, which the next createItems call reads, and chapter clicks save a verse and navigate.
 */
package com.norveza.biblenivbible.readingprogress

import app.arch.base.MvpPresenter
import app.arch.base.Status
import app.data.BibleBooks
import app.data.ReadingProgress
import app.data.VerseIndex
import app.di.ScreenNavigator
import app.progress.ReadingProgressInteractor
import app.progress.createItems
import com.norveza.biblenivbible.progress.ReadingProgressActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Builds the summary and per-book items from the progress that ReadingProgressPresenter publishes;
 * a tap on a book expands it, a tap on a chapter saves it as the current verse and opens the
 * reading screen.
 */
class ReadingProgressListPresenter(
    private val activity: ReadingProgressActivity,
    private val navigator: ScreenNavigator,
    interactor: ReadingProgressInteractor,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<ReadingProgressListViewHolder, ReadingProgressInteractor>(interactor, dispatcher) {

    // The expanded state of each of the 66 books, kept while the screen lives.
    private val expanded = Array(BibleBooks.BOOK_COUNT) { false }

    override fun onAttach(view: ReadingProgressListViewHolder) {
        super.onAttach(view)
        // Only success emissions reach the list; loading and error emissions are ignored.
        model.observeSettings().onEach {
            if (it.status == Status.success) {
                view.readingProgressList.setSettings(it.data!!)
            }
        }.launchIn(scope)
        model.events().onEach {
            val data = it.data
            // events() also carries loading and error ViewData, so items are rebuilt only for a
            // success whose data is a Pair. The casts assume the Pair(progress, book names) shape
            // that ReadingProgressPresenter sends.
            if (it.status == Status.success && data is Pair<*, *>) {
                @Suppress("UNCHECKED_CAST")
                view.readingProgressList.setItems(
                    createItems(data.first as ReadingProgress, data.second as List<String>, expanded, ::onBookClicked, ::onChapterClicked)
                )
            }
        }.launchIn(scope)
    }

    private fun onBookClicked(bookIndex: Int, expanded: Boolean) {
        // Only records the state, without rebuilding. The next items built by createItems read the
        // array, so an expansion survives refreshed progress.
        this.expanded[bookIndex] = expanded
    }

    private fun onChapterClicked(bookIndex: Int, chapterIndex: Int) {
        scope.launch {
            // Both calls run in order in one coroutine, so the verse is saved before the reading
            // screen is opened.
            model.saveCurrentVerse(VerseIndex(bookIndex, chapterIndex, 0))
            navigator.navigate(activity, ScreenNavigator.READING_SCREEN)
        }
    }
}
