/*
 * Routes toolbar clicks either to navigation or to translation writes, then starts three
 * collections in the presenter scope: the translation drop-down, the parallel check marks, and the
 * title built from the current verse and the book short names. Every write goes through update, so
 * a failure is logged instead of escaping its coroutine. The title collection also records the
 * verse last shown, which currentChapter returns.
 */
package app.reading.toolbar

import app.arch.base.MvpPresenter
import app.arch.base.combineOnSuccess
import app.arch.base.filterOnSuccess
import app.data.VerseIndex
import app.di.ScreenNavigator
import app.logger.Log
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.reading.ReadingActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The reading toolbar: the current book and chapter as title (a click opens the chapter list), and
 * the translation drop-down (installed translations, parallel ones checked, the last row opens
 * translation management).
 */
class ReadingToolbarPresenter(
  private val activity: ReadingActivity,
  private val navigator: ScreenNavigator,
  model: ReadingToolbarInteractor,
  dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<ReadingToolbarViewHolder, ReadingToolbarInteractor>(model, dispatcher) {

  /**
   * Stays VerseIndex.EMPTY until the title collection first runs with both a verse and its book
   * short names.
   */
  private var currentVerse = VerseIndex.EMPTY

  /** The current verse, as the toolbar shows its book and chapter. */
  fun currentChapter(): VerseIndex = currentVerse

  override fun onAttach(view: ReadingToolbarViewHolder) {
    super.onAttach(view)
    val toolbar = view.readingToolbar
    // Selecting a translation writes straight through the repository, while checking and
    // unchecking go through the interactor; each write runs in its own launched coroutine.
    toolbar.setListeners(
      onTitleClicked = { navigator.navigate(activity, ScreenNavigator.CHAPTER_SCREEN) },
      onTranslationSelected = { translation -> update { model.repository.setTranslation(translation) } },
      onParallelChecked = { translation -> update { model.insertParallelTranslation(translation) } },
      onParallelUnchecked = { translation -> update { model.removeParallelTranslation(translation) } },
      onMoreSelected = { navigator.navigate(activity, ScreenNavigator.TRANSLATIONS_SCREEN) }
    )
    // The more-translations label is passed apart from the installed short names, as the
    // drop-down's last entry.
    model.currentTranslationFlow()
      .combineOnSuccess(model.installedTranslationsFlow()) { current, installed ->
        toolbar.setTranslations(installed.map { it.shortName }, current, activity.getString(R.string.more_translations))
      }
      .launchIn(scope)
    model.parallelTranslationsFlow().filterOnSuccess()
      .onEach { toolbar.setParallelTranslations(it) }
      .launchIn(scope)
    model.currentVerseFlow()
      .combineOnSuccess(model.bookShortNamesFlow()) { verse, bookShortNames ->
        currentVerse = verse
        // The book index picks from the short names list, and the zero-based chapter index is
        // shown plus one: bookIndex 0 and chapterIndex 2 show the first short name followed by 3.
        toolbar.title = "${bookShortNames[verse.bookIndex]} ${verse.chapterIndex + 1}"
      }
      .launchIn(scope)
  }

  private fun update(block: suspend () -> Unit) {
    scope.launch {
      try {
        block()
      } catch (e: Exception) {
        Log.e(tag, "Failed to update translations", e)
      }
    }
  }
}
