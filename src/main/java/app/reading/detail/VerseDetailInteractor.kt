/*
 * Backs per-verse detail by reading translations, verses, book names and a verse's bookmark,
 * highlight, note and Strong number data from the injected repository, managers and stores, and by
 * writing annotations back. Each annotation write goes to its store first and then posts a
 * VerseUpdate to the buffered actions channel, which observeActions exposes as a flow. External
 * events pass through a conflated channel that keeps only the latest one. The Strong number
 * download is mapped into ViewData by StrongNumberFlow, and a failure becomes an error item.
 */
package app.reading.detail

import app.data.TranslationManager
import app.data.AnnotationStore
import app.data.Bookmark
import app.data.Highlight
import app.data.StrongNumberManager
import app.data.Note
import app.data.SettingsManager
import app.data.VerseIndex
import app.data.VerseRepository
import app.presenter.flow.RepositoryPresenter
import app.arch.base.ViewData
import app.reading.VerseUpdate
import app.reading.DetailEvent
import app.util.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import app.logger.Log

/**
 * The dispatcher defaults to Dispatchers.Default and, together with settings, is only handed on to
 * the RepositoryPresenter base.
 */
class VerseDetailInteractor (
    private val translations: TranslationManager,
    private val verses: VerseRepository,
    private val bookmarkStore: AnnotationStore<Bookmark>,
    private val highlightStore: AnnotationStore<Highlight>,
    private val noteStore: AnnotationStore<Note>,
    private val strongNumbers: StrongNumberManager,
    settings: SettingsManager,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryPresenter(settings, dispatcher) {

    /**
     * External events.
     */
    val events: BroadcastChannel<DetailEvent> = ConflatedBroadcastChannel()

    /**
     * Interaction actions, buffered so that quick actions on different verses all arrive.
     */
    val actions: BroadcastChannel<VerseUpdate> = BroadcastChannel(Channel.BUFFERED)

    /**
     * Posts an external event for processing.
     *
     * @param event The external event.
     */
    fun postEvent(event: DetailEvent) {
        // Offering to a conflated channel never waits: a newer event replaces one that no
        // subscriber has taken yet.
        events.offer(event)
    }

    /**
     * Deselects the verse's row.
     */
    fun deselectVerse(index: VerseIndex) {
        actions.offer(VerseUpdate(index, 2))
    }

    // User data.
    suspend fun getTranslations() = translations.observeInstalledTranslations().first()
    /**
     * first() takes the flow's current value and stops collecting, so these getters return a
     * snapshot and do not stay live.
     */
    suspend fun getCurrentTranslation() = verses.currentTranslation().first()
    suspend fun getBookmark(verseIndex: VerseIndex) = bookmarkStore.get(verseIndex)
    suspend fun getHighlight(verseIndex: VerseIndex) = highlightStore.get(verseIndex)
    suspend fun getNote(verseIndex: VerseIndex) = noteStore.get(verseIndex)
    suspend fun getStrongNumbers(index: VerseIndex) = strongNumbers.get(index)
    suspend fun readBookNames(translation: String) = verses.readBookNames(translation)
    /**
     * The translation, parallel list and chapter go straight to the repository; readVerse uses
     * this to fetch a whole chapter and then picks one verse from it.
     */
    suspend fun readVerses(translation: String, parallel: List<String>, bookIndex: Int, chapterIndex: Int)
            = verses.readVerses(translation, parallel, bookIndex, chapterIndex)

    /**
     * This is the same read as readBookNames, with the result dropped.
     */
    suspend fun prefetchBookNames(translation: String) {
        verses.readBookNames(translation)
    }

    /** The verse in the current translation, with the parallel translations in its extras. */
    suspend fun readVerse(index: VerseIndex) =
        readVerses(getCurrentTranslation(), verses.parallelTranslations().first(), index.bookIndex, index.chapterIndex)
            .firstOrNull { it.verseIndex == index }

    /**
     * An out-of-range book index gives an empty string: with 3 names, bookIndex 5 returns "".
     */
    suspend fun readBookName(index: VerseIndex) =
        readBookNames(getCurrentTranslation()).getOrElse(index.bookIndex) { "" }

    /**
     * Every add, save and remove below writes the store first and posts the action only after that
     * call returns, so a store call that throws posts nothing.
     */
    suspend fun addBookmark (index: VerseIndex) {
        bookmarkStore.put(Bookmark(index, Clock.currentTimeMillis()))
        actions.offer(VerseUpdate(index, 5))
    }

    suspend fun saveHighlight (index: VerseIndex, color: Int) {
        highlightStore.put(Highlight(index, color, Clock.currentTimeMillis()))
        actions.offer(VerseUpdate(index, 7, color))
    }

    suspend fun saveNote (index: VerseIndex, note: String) {
        noteStore.put(Note(index , note, Clock.currentTimeMillis()))
        actions.offer(VerseUpdate(index, 3))
    }

    suspend fun removeBookmark (index: VerseIndex) {
        bookmarkStore.remove(index)
        actions.offer(VerseUpdate(index, 6))
    }

    suspend fun removeHighlight (index: VerseIndex) {
        highlightStore.remove(index)
        // This posts the same update kind as saveHighlight, with color 0 in place of a color.
        actions.offer(VerseUpdate(index, 7, 0))
    }

    suspend fun removeNote (index: VerseIndex) {
        noteStore.remove(index)
        actions.offer(VerseUpdate(index, 4))
    }

    fun observeCurrentVerse() = verses.currentVerse()
    /**
     * catch handles only failures from the download flow upstream of it: it logs, emits one error
     * item, and the flow then completes.
     */
    fun downloadStrongNumber() = StrongNumberFlow(strongNumbers.download()).catch {
        Log.e(tag, "Failed to download Strong number", it)
        emit(ViewData.error(exception = it))
    }

    // Events.
    fun observeDetailEvents() = events.asFlow()
    /**
     * Each call opens a new subscription, which receives the actions posted after it.
     */
    fun observeActions() = actions.asFlow()

}
