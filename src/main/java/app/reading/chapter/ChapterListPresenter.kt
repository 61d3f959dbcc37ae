/*
 * Connects the chapter list view to the interactor. On attach it registers the chapter-tap
 * listener and combines the selection flow with the book list, pushing both to the view on each
 * success while collecting in the presenter's scope. A tap saves the selection in a coroutine and
 * then closes the hosting activity. If saving fails, the error is logged and a dialog offers to
 * retry the same chapter.
 */
package app.reading.chapter

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import app.arch.base.MvpPresenter
import app.arch.base.combineOnSuccess
import app.data.VerseIndex
import app.ui.dialog.AlertDialogs
import com.norveza.biblenivbible.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.logger.Log

class ChapterListPresenter(
    model: ChapterListInteractor,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<ChapterListViewHolder, ChapterListInteractor>(model, dispatcher) {

    override fun onAttach(view: ChapterListViewHolder) {
        super.onAttach(view)
        // Handling UI events
        view.chapterListView.setOnChapterSelectedListener { bookIndex, chapterIndex ->
            selectChapter(bookIndex, chapterIndex)
        }
        // Observing model
        model.chapterSelectionFlow()
            .combineOnSuccess(model.bookList()) { selection, books ->
                view.chapterListView.updateBooks(selection, books)
                view.readingDrawerLayout?.isDrawerOpen()
            }.launchIn(scope)
    }

    // region Private implementation

    private fun selectChapter(bookIndex: Int, chapterIndex: Int) {
        scope.launch {
            try {
                // Verse 0 places the reader at the start of the chosen chapter.
                model.saveSelection(VerseIndex(bookIndex, chapterIndex, 0))
                val context = view?.chapterListView?.context
                // The screen is closed only after the save succeeds, and only when the view's
                // context is an AppCompatActivity.
                if (context is AppCompatActivity) {
                    context.finish()
                }
            } catch (exception: Exception) {
                Log.e(tag, "Failed to select chapter", exception)
                val context = view?.chapterListView?.context
                if (context is AppCompatActivity) {
                    // Retrying calls selectChapter again, which launches a fresh coroutine with
                    // the same book and chapter.
                    AlertDialogs.showConfirmDialog(context, true,
                        R.string.dialog_chapter_selection_error,
                        DialogInterface.OnClickListener { _, _ ->
                            selectChapter(bookIndex, chapterIndex)
                        })
                }
            }
        }
    }

    // endregion
}
