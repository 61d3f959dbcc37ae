/*
 * Keeps the latest translation, verse, parallel translations and settings that its flows deliver,
 * and answers the pager's chapter requests from them. onAttach registers the pager listeners and
 * collects the settings. It then combines the three state flows through combineVerseState, which
 * calls back into the setters here, and forwards item updates to the pager. Chapter loads return
 * early until a successful settings value has arrived. Reads, saves and bookmark changes each run
 * in their own launched coroutine and log their failures.
 */
package app.reading.verse

import app.arch.base.MvpPresenter
import app.arch.base.Status
import app.data.Settings
import app.data.Verse
import app.data.VerseIndex
import app.logger.Log
import app.reading.DetailEvent
import com.norveza.biblenivbible.reading.ReadingActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Drives the verse pager: the current translation, verse and parallel translations, the settings,
 * each chapter's rows, and the rows' clicks.
 */
class VersePresenter(
  private val activity: ReadingActivity,
  interactor: VerseInteractor,
  dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<VersePagerViewHolder, VerseInteractor>(interactor, dispatcher) {

  private var reference = VerseIndex.EMPTY
  private var translation = ""
  private var parallelTranslations: List<String> = emptyList()
  private var settings: Settings? = null

  /** The current verse; a new chapter counts as read. */
  fun setReference(reference: VerseIndex) {
    // Only a change of book or chapter records progress: moving from verse 3 to verse 10 of the
    // same chapter records nothing, while entering the next chapter records the new reference.
    if (reference.bookIndex != this.reference.bookIndex || reference.chapterIndex != this.reference.chapterIndex) {
      scope.launch {
        try {
          model.recordVerseRead(reference)
        } catch (e: Exception) {
          Log.e(tag, "Failed to record reading progress", e)
        }
      }
    }
    // Assigned after the comparison, so the check above sees the previous reference.
    this.reference = reference
  }

  /** The current translation. */
  fun setTranslation(translation: String) {
    this.translation = translation
  }

  /** The parallel translations. */
  fun setParallelTranslations(parallelTranslations: List<String>) {
    this.parallelTranslations = parallelTranslations
  }

  override fun onAttach(view: VersePagerViewHolder) {
    super.onAttach(view)
    // Choosing a chapter saves its first verse, index 0, while settling on a verse saves that
    // verse.
    view.versePager.setListeners(
      onChapterRequested = { bookIndex, chapterIndex -> loadChapter(bookIndex, chapterIndex) },
      onIdle = { saveCurrentVerse(it) },
      onChapterSelected = { bookIndex, chapterIndex -> saveCurrentVerse(VerseIndex(bookIndex, chapterIndex, 0)) }
    )
    model.observeSettings()
      .onEach {
        // Other statuses are skipped, so the pager and loadChapter keep the last successful
        // settings.
        if (it.status == Status.success) {
          settings = it.data
          view.versePager.setSettings(it.data!!)
        }
      }
      .launchIn(scope)
    // The list order must match the slot casts in combineVerseState: translation, then verse, then
    // parallel translations.
    val holder = CombineHolder(this, view, listOf(
      NonEmptyTextFilter(model.currentTranslation),
      ActiveVerseFilter(model.currentVerse),
      model.parallelTranslations
    ))
    // combineTransform waits until every flow has emitted once, then runs again with the latest
    // three values whenever any of them emits.
    combineTransform<Any?, Unit>(holder.flows) { combineVerseState(holder, it) }.launchIn(scope)
    model.updateStream.onEach { view.versePager.updateItem(it) }.launchIn(scope)
  }

  private fun saveCurrentVerse(verseIndex: VerseIndex) {
    scope.launch {
      try {
        model.saveCurrentVerseIndex(verseIndex)
      } catch (e: Exception) {
        Log.e(tag, "Failed to save current verse", e)
      }
    }
  }

  /**
   * Builds a chapter's rows: simple rows in simple reading mode, rows with bookmark, highlight and
   * note icons otherwise.
   */
  private fun loadChapter(bookIndex: Int, chapterIndex: Int) {
    // Copies the state before launching, so the whole load uses the values current at request time
    // even if the combine changes the fields meanwhile.
    val settings = settings ?: return
    val translation = this.translation
    val parallel = parallelTranslations
    scope.launch {
      try {
        val bookName = model.readBookShortNames(translation)[bookIndex]
        // With no parallel translations the single-translation read is used; otherwise the
        // overload that takes the parallel list is called.
        val verses = if (parallel.isEmpty()) {
          model.readVerses(translation, bookIndex, chapterIndex)
        } else {
          model.readVerses(translation, parallel, bookIndex, chapterIndex)
        }
        // Simple mode needs only the highlights, while the full rows also read bookmarks and
        // notes.
        val items = if (settings.simpleReadingModeOn) {
          VerseTextBuilder.buildSimpleVerseItems(verses, bookName,
            model.getHighlights(bookIndex, chapterIndex), ::onVerseClicked, ::onVerseLongClicked)
        } else {
          VerseTextBuilder.buildVerseItems(verses, bookName,
            model.getBookmarks(bookIndex, chapterIndex),
            model.getHighlights(bookIndex, chapterIndex),
            model.getNotes(bookIndex, chapterIndex),
            ::onVerseClicked, ::onVerseLongClicked,
            onHighlightClicked = { verseIndex, _ -> model.emitEvent(DetailEvent(verseIndex, 2)) },
            onNoteClicked = { model.emitEvent(DetailEvent(it, 1)) },
            onBookmarkClicked = { verseIndex, hasBookmark -> toggleBookmark(verseIndex, hasBookmark) })
        }
        // The view may have been detached while the read ran, and then the ?. calls drop the rows.
        view?.versePager?.setPageData(bookIndex, chapterIndex, items)
      } catch (e: Exception) {
        Log.e(tag, "Failed to load verses", e)
      }
    }
  }

  /** Selects the verse and opens its detail. */
  private fun onVerseClicked(verse: Verse) {
    view?.versePager?.selectVerse(verse.verseIndex)
    model.emitEvent(DetailEvent(verse.verseIndex))
  }

  /**
   * A long click does exactly what a click does.
   */
  private fun onVerseLongClicked(verse: Verse) {
    onVerseClicked(verse)
  }

  private fun toggleBookmark(verseIndex: VerseIndex, hasBookmark: Boolean) {
    scope.launch {
      try {
        if (hasBookmark) model.removeBookmark(verseIndex) else model.addBookmark(verseIndex)
      } catch (e: Exception) {
        Log.e(tag, "Failed to update bookmark", e)
      }
    }
  }
}
