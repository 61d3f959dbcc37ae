/*
 * onAttach wires the detail's buttons and collects detail events: type 2 opens the highlight
 * colour dialog, and any other type shows the verse. The shown verse lives in verseIndex, verse,
 * bookName and bookmarked, which showVerse fills, close resets and the button handlers read. Every
 * interactor call runs in a coroutine on the presenter's scope, and failures are logged, not
 * thrown. Strong numbers load in a separate job that a new verse or close cancels.
 */
package app.reading.detail

import app.arch.base.MvpPresenter
import app.arch.base.Status
import app.data.Highlight
import app.data.Verse
import app.data.VerseIndex
import app.di.ScreenNavigator
import app.logger.Log
import app.reading.verse.VerseTextBuilder
import app.ui.dialog.AlertDialogs
import app.ui.dialog.hideKeyboard
import app.util.createShareChooser
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.reading.ReadingActivity
import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Presenter of the verse detail: opens on the DetailEvents the reading screen posts, and writes
 * bookmark, highlight and note through the interactor, which announces each change to the rows.
 */
class VerseDetailPresenter @JvmOverloads constructor(
    private val activity: ReadingActivity,
    private val navigator: ScreenNavigator,
    interactor: VerseDetailInteractor,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<VerseDetailViewHolder, VerseDetailInteractor>(interactor, dispatcher) {

    /**
     * The verse whose highlight colour is being picked, and the picked entry of Highlight.COLORS.
     */
    class HighlightColorState(val presenter: VerseDetailPresenter, val verseIndex: VerseIndex, var index: Int)

    /**
     * VerseIndex.EMPTY means no verse is shown; showVerse compares against it to decide whether an
     * earlier verse needs deselecting.
     */
    private var verseIndex = VerseIndex.EMPTY
    private var verse: Verse? = null
    private var bookName = ""
    /**
     * Cached from the last read or toggle, so toggleBookmark chooses between add and remove
     * without asking the interactor again.
     */
    private var bookmarked = false
    /**
     * At most one Strong number load runs; loadStrongNumbers and close cancel the previous one.
     */
    private var strongNumberJob: Job? = null
    /**
     * Set only after a download reports success and never reset, so each presenter retries the
     * download on later verses until it succeeds once.
     */
    private var strongNumbersDownloaded = false

    override fun onAttach(view: VerseDetailViewHolder) {
        super.onAttach(view)
        with(view.verseDetailViewLayout) {
            bookmarkButton.setOnClickListener { toggleBookmark() }
            highlightButton.setOnClickListener { pickHighlight(verseIndex) }
            shareButton.setOnClickListener { share() }
            saveNoteButton.setOnClickListener { saveNote() }
            removeNoteButton.setOnClickListener { removeNote() }
        }
        model.observeDetailEvents()
            .onEach {
                when (it.type) {
                    2 -> pickHighlight(it.verseIndex)
                    else -> showVerse(it.verseIndex, it.type == 1)
                }
            }
            .launchIn(scope)
    }

    /**
     * Closes the detail when it is open and returns true, so the back press is consumed.
     */
    fun closeDetailIfOpen(): Boolean {
        // With no attached view nothing can be open, so the back press is left to the caller.
        val layout = view?.verseDetailViewLayout ?: return false
        if (!layout.isOpen) {
            return false
        }
        close()
        return true
    }

    fun onHighlightColorPicked(index: VerseIndex, colorIndex: Int) {
        // colorIndex comes from the dialog position, so the detail_highlight_colors array and
        // Highlight.COLORS must list the colours in the same order.
        val color = Highlight.COLORS[colorIndex]
        scope.launch {
            try {
                // Colour 0 (transparent) is no highlight.
                if (color == 0) {
                    model.removeHighlight(index)
                } else {
                    model.saveHighlight(index, color)
                }
                // The dialog can be for a verse other than the one shown (a type 2 event), so only
                // the shown verse's text gets the new background.
                if (index == verseIndex) {
                    view?.verseDetailViewLayout?.verseText?.setBackgroundColor(color)
                }
            } catch (e: Exception) {
                Log.e(tag, "Failed to save highlight", e)
            }
        }
    }

    private fun close() {
        val layout = view?.verseDetailViewLayout ?: return
        hideKeyboard(layout)
        layout.hide()
        // Stops the Strong number load for the verse being closed.
        strongNumberJob?.cancel()
        // Deselects the verse row.
        model.deselectVerse(verseIndex)
        // Cleared only after the deselect above, which needs the old index; EMPTY then tells
        // showVerse there is nothing to deselect.
        verseIndex = VerseIndex.EMPTY
        verse = null
    }

    private fun showVerse(index: VerseIndex, openNote: Boolean) {
        scope.launch {
            try {
                val layout = view?.verseDetailViewLayout ?: return@launch
                // Moving straight from one verse to another deselects the old row first; reopening
                // the same verse, or opening from EMPTY, deselects nothing.
                if (verseIndex != index && verseIndex != VerseIndex.EMPTY) {
                    model.deselectVerse(verseIndex)
                }
                verseIndex = index
                bookName = model.readBookName(index)
                val verse = model.readVerse(index)
                this@VerseDetailPresenter.verse = verse
                bookmarked = model.getBookmark(index).isValid()
                // A null verse shows empty text, and share() then does nothing because it needs
                // the property to be non-null.
                layout.verseText.text = verse?.let { VerseTextBuilder.formatVerse(it, bookName) } ?: ""
                layout.verseText.setBackgroundColor(model.getHighlight(index).let { if (it.isValid()) it.color else 0 })
                layout.bookmarkButton.setText(
                    if (bookmarked) R.string.detail_remove_bookmark else R.string.detail_add_bookmark
                )
                layout.noteText.setText(model.getNote(index).let { if (it.isValid()) it.note else "" })
                layout.show()
                if (openNote) {
                    layout.noteText.requestFocus()
                }
                loadStrongNumbers(index)
            } catch (e: Exception) {
                Log.e(tag, "Failed to load verse detail", e)
            }
        }
    }

    /**
     * Lists the verse's Strong numbers; with none stored, downloads them first (once per screen).
     */
    private fun loadStrongNumbers(index: VerseIndex) {
        val layout = view?.verseDetailViewLayout ?: return
        strongNumberJob?.cancel()
        strongNumberJob = scope.launch {
            try {
                // Clears the previous verse's numbers and status first, so stale entries never
                // show while this one loads.
                layout.setStrongNumbers(emptyList()) {}
                layout.strongNumberStatus.text = ""
                // Downloads only when this verse has none stored and no download has succeeded
                // yet; after a success, an empty list means the verse has none.
                if (model.getStrongNumbers(index).isEmpty() && !strongNumbersDownloaded) {
                    // collect suspends until the download flow completes; loading updates show
                    // their progress value in the status, or 0 when they carry none.
                    model.downloadStrongNumber().collect {
                        when (it.status) {
                            Status.loading -> layout.strongNumberStatus.text =
                                activity.getString(R.string.detail_strong_downloading, it.data ?: 0)
                            Status.success -> strongNumbersDownloaded = true
                            Status.error -> layout.strongNumberStatus.setText(R.string.detail_strong_failed)
                        }
                    }
                    // After an error, or a flow that ends without success, the failure text stays
                    // and the numbers are not read.
                    if (!strongNumbersDownloaded) {
                        return@launch
                    }
                }
                val numbers = model.getStrongNumbers(index)
                layout.strongNumberStatus.text =
                    if (numbers.isEmpty()) activity.getString(R.string.detail_strong_none) else ""
                layout.setStrongNumbers(numbers) { openStrongNumber(it) }
            } catch (e: Exception) {
                Log.e(tag, "Failed to load Strong numbers", e)
                layout.strongNumberStatus.setText(R.string.detail_strong_failed)
            }
        }
    }

    private fun openStrongNumber(strongNumber: String) {
        try {
            navigator.navigate(activity, ScreenNavigator.STRONG_SCREEN,
                StrongNumberListActivity.createExtras(strongNumber))
        } catch (e: Exception) {
            Log.e(tag, "Failed to open Strong number list", e)
        }
    }

    private fun toggleBookmark() {
        // The index is captured before launching, so the change goes to the verse shown at the tap
        // even if another verse is shown before the coroutine runs.
        val index = verseIndex
        scope.launch {
            try {
                if (bookmarked) {
                    model.removeBookmark(index)
                } else {
                    model.addBookmark(index)
                }
                // Flipped only after the write succeeds; on failure the flag and the button label
                // keep the old state.
                bookmarked = !bookmarked
                view?.verseDetailViewLayout?.bookmarkButton?.setText(
                    if (bookmarked) R.string.detail_remove_bookmark else R.string.detail_add_bookmark
                )
            } catch (e: Exception) {
                Log.e(tag, "Failed to update bookmark", e)
            }
        }
    }

    private fun pickHighlight(index: VerseIndex) {
        scope.launch {
            try {
                // No valid highlight counts as colour 0, so the dialog preselects the entry for 0
                // in Highlight.COLORS.
                val current = model.getHighlight(index).let { if (it.isValid()) it.color else 0 }
                // The state carries this index, not verseIndex, so a colour picked later applies
                // to the verse the dialog was opened for.
                val state = HighlightColorState(this@VerseDetailPresenter, index, Highlight.COLORS.indexOf(current))
                AlertDialogs.showSingleChoiceDialog(
                    activity,
                    R.string.detail_highlight_title,
                    activity.resources.getStringArray(R.array.detail_highlight_colors),
                    state.index,
                    HighlightColorListener(state)
                )
            } catch (e: Exception) {
                Log.e(tag, "Failed to read highlight", e)
            }
        }
    }

    private fun saveNote() {
        val layout = view?.verseDetailViewLayout ?: return
        val index = verseIndex
        // The text is read before the keyboard hides and before launching, so the coroutine saves
        // exactly what was typed at the tap.
        val note = layout.noteText.text.toString()
        hideKeyboard(layout)
        scope.launch {
            try {
                model.saveNote(index, note)
            } catch (e: Exception) {
                Log.e(tag, "Failed to save note", e)
            }
        }
    }

    private fun removeNote() {
        val layout = view?.verseDetailViewLayout ?: return
        val index = verseIndex
        layout.noteText.setText("")
        hideKeyboard(layout)
        scope.launch {
            try {
                model.removeNote(index)
            } catch (e: Exception) {
                Log.e(tag, "Failed to remove note", e)
            }
        }
    }

    private fun share() {
        // There is nothing to share until showVerse has read a verse, and close sets it back to
        // null.
        val verse = verse ?: return
        createShareChooser(
            activity.packageManager,
            activity.packageName,
            activity.getString(R.string.detail_share),
            VerseTextBuilder.formatVerse(verse, bookName)
        )?.let { activity.startActivity(it) }
    }
}
