/*
 * Three flows started in init run on the presenter's scope until onDestroy cancels it. openNote
 * and loadChapterAudio each launch one coroutine on that same scope. Each coroutine reads the
 * current state once with first() and logs any failure instead of throwing.
 */
package app.reading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.SettingsAwarePresenter
import app.bible.translation.remote.BibleDownloader
import app.data.SettingsManager
import app.data.ReadingProgressReader
import app.data.VerseIndex
import app.data.VerseRepository
import app.logger.Log
import app.playback.Episode
import app.reading.chapter.ChapterListInteractor
import app.reading.detail.VerseDetailInteractor
import app.reading.toolbar.ReadingToolbarInteractor
import app.reading.verse.VerseInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The reading screen's host presenter: the night-mode setting for the drawer, and the link between
 * the verse pager and the verse detail (events to the detail, its edits back to the rows).
 */
class ReadingViewModel(
  private val verseRepository: VerseRepository,
  private val progress: ReadingProgressReader,
  settings: SettingsManager,
  toolbarInteractor: ReadingToolbarInteractor,
  chapterListInteractor: ChapterListInteractor,
  private val verseInteractor: VerseInteractor,
  private val verseDetailInteractor: VerseDetailInteractor,
  dispatcher: CoroutineDispatcher = Dispatchers.Main
) : SettingsAwarePresenter(
  settings,
  listOf(toolbarInteractor, chapterListInteractor, verseInteractor, verseDetailInteractor),
  dispatcher
) {

  private val nightModeLive = MutableLiveData<Boolean>()
  val nightMode: LiveData<Boolean> get() = nightModeLive

  private val currentEpisodeLive = MutableLiveData<Episode>()
  val currentEpisode: LiveData<Episode> get() = currentEpisodeLive

  init {
    // launchIn returns at once, and each collector runs until the scope is cancelled, so these
    // subscriptions live as long as the view model.
    settings.observe().onEach { nightModeLive.value = it.nightModeOn }.launchIn(scope)
    verseInteractor.eventStream.onEach { verseDetailInteractor.postEvent(it) }.launchIn(scope)
    // The detail's edits reach the verse rows as updates, so a row reflects a bookmark, highlight
    // or note change without reloading.
    verseDetailInteractor.observeActions().onEach { verseInteractor.emitUpdate(it) }.launchIn(scope)
  }

  /**
   * Opens the verse detail of the current verse with its note editor.
   */
  fun openNote() {
    scope.launch {
      try {
        // first() reads the verse once and stops collecting; without it this coroutine would keep
        // reacting to later verse changes.
        verseDetailInteractor.postEvent(DetailEvent(verseRepository.currentVerse().first(), 1))
      } catch (e: Exception) {
        Log.e(TAG, "Failed to open note", e)
      }
    }
  }

  /**
   * Sets the chapter's audio on the download route as the current episode, titled with the book
   * name and chapter number.
   */
  fun loadChapterAudio(chapter: VerseIndex) {
    scope.launch {
      try {
        val bookNames = verseRepository.readBookNames(verseRepository.currentTranslation().first())
        // A missing book name gives an empty string, and the chapter number is one-based. With
        // book names ["A", "B"], bookIndex 1 and chapterIndex 0 give "B 1", while bookIndex 5
        // gives " 1".
        val title = bookNames.getOrElse(chapter.bookIndex) { "" } + " " + (chapter.chapterIndex + 1)
        // The episode id joins the two zero-based indexes, for example "1_0", so each chapter has
        // its own id.
        currentEpisodeLive.value = Episode(
          "${chapter.bookIndex}_${chapter.chapterIndex}",
          title,
          BibleDownloader.chapterAudioUrl(chapter.bookIndex, chapter.chapterIndex)
        )
      } catch (e: Exception) {
        Log.e(TAG, "Failed to load chapter audio", e)
      }
    }
  }

  override fun onDestroy() {
    // Cancelling the scope stops the three init collectors and any pending launch.
    scope.cancel()
  }

  companion object {
    private const val TAG = "ReadingViewModel"
  }
}
