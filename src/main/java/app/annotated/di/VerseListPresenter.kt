/*
 * Drives an annotated-verses list screen. On attach it starts two flows in the presenter's scope:
 * one pushes settings into the list view, the other reloads rows whenever the sort order or the
 * translation changes. load() fetches the annotations, the book short names and the matching verse
 * texts from the model, reports loading, error or success through model.send, and gives the built
 * rows to the view. createItem picks the row type from the annotation's runtime type. Each row's
 * click goes to openVerse, which saves the verse and opens the reading screen, asking it to open
 * the note only for note rows.
 */
package app.annotated.di

import app.arch.base.Status
import app.arch.base.ViewData
import app.arch.base.combineOnSuccess
import app.data.Annotation
import app.data.Highlight
import app.data.Note
import app.data.VerseIndex
import app.di.ScreenNavigator
import app.presenter.flow.ComponentPresenter
import app.ui.items.BaseItem
import com.norveza.biblenivbible.reading.ReadingActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Lists the annotated verses of one kind in the stored sort order, with their text in the current
 * translation. A tap saves the verse as the current one and opens the reading screen.
 */
class VerseListPresenter<V : Annotation, I : AnnotatedVersesInteractor<V>>(
    private val activity: AnnotatedVersesActivity<V>,
    private val navigator: ScreenNavigator,
    interactor: I,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ComponentPresenter<AnnotatedVersesViewHolder, I>(interactor, dispatcher) {

    override fun onAttach(view: AnnotatedVersesViewHolder) {
        super.onAttach(view)
        // Values that are not a success are skipped; a success must carry data, since data!!
        // throws on null.
        model.observeSettings().onEach {
            if (it.status == Status.success) {
                // annotatedVerseListView is nullable, so settings that arrive while the list view
                // is absent are not applied.
                view.annotatedVerseListView?.setSettings(it.data!!)
            }
        }.launchIn(scope)
        // Reloads whenever the sort order or the current translation changes.
        model.observeSortOrder()
            .combineOnSuccess(model.observeCurrentTranslation()) { sortOrder, translation ->
                load(sortOrder, translation)
            }
            .launchIn(scope)
    }

    private suspend fun load(sortOrder: Int, translation: String) {
        // Loading is sent before any lookup, so observers see that state while the three lookups
        // run one after another.
        model.send(ViewData.loading<Any>())
        val annotations = model.verseAnnotations(sortOrder)
        val bookShortNames = model.bookShortNames(translation)
        // Verses are requested even when the annotation lookup failed, because orEmpty turns
        // missing data into an empty list; the status check below then reports the failure.
        val verses = model.verses(translation, annotations.data.orEmpty().map { it.verseIndex })
        if (annotations.status != Status.success || bookShortNames.status != Status.success || verses.status != Status.success) {
            // The first non-null exception wins, in the order annotations, book names, verses; if
            // all three are null, the error carries no exception.
            model.send(ViewData.error<Any>(exception = annotations.exception ?: bookShortNames.exception ?: verses.exception))
            return
        }
        val names = bookShortNames.data!!
        // A row is built only when its verse is found in the verses map, so annotations without
        // verse text are dropped. The rows keep the annotations' sort order, and the book name is
        // taken by bookIndex.
        val items = annotations.data!!.mapNotNull { annotation ->
            verses.data!![annotation.verseIndex]?.let { createItem(annotation, names[annotation.verseIndex.bookIndex], it.main.text) }
        }
        // The rows go straight to the view and are also sent as the success state; if the view is
        // detached, only the state is updated.
        view?.annotatedVerseListView?.setItems(items)
        model.send(ViewData.success(items))
    }

    /**
     * Note is tested before Highlight, and any other annotation type becomes a plain bookmark row
     * that uses only its verse index.
     */
    private fun createItem(annotation: V, bookShortName: String, text: String): BaseItem = when (annotation) {
        is Note -> NoteVerseItem(annotation, bookShortName, text) { openVerse(it, true) }
        is Highlight -> HighlightVerseItem(annotation, bookShortName, text) { openVerse(it, false) }
        else -> BookmarkVerseItem(annotation.verseIndex, bookShortName, text) { openVerse(it, false) }
    }

    private fun openVerse(verseIndex: VerseIndex, openNote: Boolean) {
        // Both steps run in one coroutine in the presenter scope, so the verse is saved before
        // navigation starts.
        scope.launch {
            model.saveCurrentVerse(verseIndex)
            navigator.navigate(
                activity,
                ScreenNavigator.READING_SCREEN,
                if (openNote) ReadingActivity.createOpenNoteExtras() else null
            )
        }
    }
}
