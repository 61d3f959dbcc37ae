/*
 * Sits between the reading screen and the data layer. Reads of translations, verses and
 * per-chapter bookmarks, highlights and notes pass straight through to the repository and the
 * three annotation stores. Bookmark and highlight changes are first written to their store and
 * then announced as a VerseUpdate tagged with a numeric type code. Two broadcast channels fan
 * messages out to any number of collectors: one carries detail events, where only the latest value
 * matters, and the other carries per-verse updates. Callers observe through eventStream and
 * updateStream and push through emitEvent, emitUpdate or the annotation methods.
 */
package app.reading.verse

import app.data.Bookmark
import app.data.AnnotationStore
import app.data.Highlight
import app.data.Note
import app.data.Verse
import app.data.SettingsManager
import app.data.VerseIndex
import app.data.VerseRepository
import app.presenter.flow.RepositoryPresenter
import app.reading.DetailEvent
import app.reading.VerseUpdate
import app.util.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * settingsManager and dispatcher are only handed to RepositoryPresenter and are not kept here; the
 * dispatcher defaults to Dispatchers.Default.
 */
class VerseInteractor(
        private val verseRepository: VerseRepository,
        private val bookmarks: AnnotationStore<Bookmark>,
        private val highlights: AnnotationStore<Highlight>,
        private val notes: AnnotationStore<Note>,
        settingsManager: SettingsManager,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryPresenter(settingsManager, dispatcher) {

    /**
     * events is conflated: a collector that falls behind sees only the latest value, and a new
     * collector first receives the last value sent. updates is buffered, so a collector that
     * falls behind still gets every verse's update.
     */
    private val events: BroadcastChannel<DetailEvent> = ConflatedBroadcastChannel()
    private val updates: BroadcastChannel<VerseUpdate> = BroadcastChannel(Channel.BUFFERED)

    /**
     * These are getters, so each read asks the repository again and may return a new Flow instance
     * rather than a cached one.
     */
    val currentTranslation: Flow<String>
        get() = verseRepository.currentTranslation()
    val currentVerse: Flow<VerseIndex>
        get() = verseRepository.currentVerse()
    val parallelTranslations: Flow<List<String>>
        get() = verseRepository.parallelTranslations()
    /**
     * asFlow opens a separate subscription for each collection, so every collector receives its
     * own copy of each message sent while it is subscribed.
     */
    val eventStream: Flow<DetailEvent>
        get() = events.asFlow()
    val updateStream: Flow<VerseUpdate>
        get() = updates.asFlow()

    suspend fun readBookShortNames(translation: String): List<String> {
        return verseRepository.bookShortNames(translation)
    }

    suspend fun readVerses(translation: String, bookIndex: Int, chapterIndex: Int): List<Verse> {
        return verseRepository.readVerses(translation, bookIndex, chapterIndex)
    }

    suspend fun readVerses(translation: String, parallel: List<String>, bookIndex: Int, chapterIndex: Int): List<Verse> {
        return verseRepository.readVerses(translation, parallel, bookIndex, chapterIndex)
    }

    /**
     * offer never suspends, so this can be called from non-suspending code; its Boolean result is
     * ignored, so a message it fails to deliver is silently lost.
     */
    fun emitEvent(event: DetailEvent) {
        events.offer(event)
    }

    /**
     * Update type codes must match the ones handled in VerseViewHolder.bindData.
     */
    fun emitUpdate(action: VerseUpdate) {
        updates.offer(action)
    }

    suspend fun getBookmarks(bookIndex: Int, chapterIndex: Int): List<Bookmark> {
        return bookmarks.loadChapter(bookIndex, chapterIndex)
    }

    suspend fun getHighlights(bookIndex: Int, chapterIndex: Int): List<Highlight> {
        return highlights.loadChapter(bookIndex, chapterIndex)
    }

    suspend fun getNotes(bookIndex: Int, chapterIndex: Int): List<Note> {
        return notes.loadChapter(bookIndex, chapterIndex)
    }

    suspend fun addBookmark(verseIndex: VerseIndex) {
        // The store is written before the update is offered, so if put throws, no update goes out,
        // and a collector reacting to code 5 can reload and find the bookmark already saved.
        bookmarks.put(Bookmark(verseIndex, Clock.currentTimeMillis()))
        // 5: bookmark added
        updates.offer(VerseUpdate(verseIndex, 5))
    }

    suspend fun removeBookmark(verseIndex: VerseIndex) {
        bookmarks.remove(verseIndex)
        // 6: bookmark removed
        updates.offer(VerseUpdate(verseIndex, 6))
    }

    /**
     * The chosen color travels with the update, so a collector can repaint the verse without
     * reloading highlights.
     */
    suspend fun saveHighlight(verseIndex: VerseIndex, color: Int) {
        highlights.put(Highlight(verseIndex, color, Clock.currentTimeMillis()))
        // 7: highlight color changed
        updates.offer(
                VerseUpdate(verseIndex, 7, color)
        )
    }

    suspend fun removeHighlight(verseIndex: VerseIndex) {
        // Removal is reported with the same code 7 as a color change, carrying 0 as the color, so
        // collectors get no separate removal code.
        highlights.remove(verseIndex)
        updates.offer(
                VerseUpdate(verseIndex, 7, 0)
        )
    }

    suspend fun recordVerseRead(verseIndex: VerseIndex) {
        verseRepository.recordVerseRead(verseIndex)
    }

    suspend fun saveCurrentVerseIndex(verseIndex: VerseIndex) {
        verseRepository.saveCurrentVerseIndex(verseIndex)
    }
}
