/*
 * Loads the list for the activity's Strong number and keeps it in step with settings and the
 * chosen translation. onAttach starts two collections in the presenter scope: settings go straight
 * to the list view, and every translation that arrives rebuilds the whole list through loadList.
 * loadList sends loading to the model, then either the first failed result or success. Each verse
 * row gets openVerse as its tap callback.
 */
package app.strongnumber.di

import app.arch.base.MvpPresenter
import app.arch.base.Status
import app.arch.base.ViewData
import app.data.VerseIndex
import app.di.ScreenNavigator
import app.logger.Log
import app.ui.items.BaseItem
import app.ui.items.TextItem
import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The list: the number's text as header, then every verse that holds the number. A tap on a verse
 * saves it as the current one and opens the reading screen.
 */
class StrongNumberPresenter(
    private val activity: StrongNumberListActivity,
    private val navigator: ScreenNavigator,
    interactor: StrongNumberListInteractor,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<StrongNumberListViewHolder, StrongNumberListInteractor>(interactor, dispatcher) {

    override fun onAttach(view: StrongNumberListViewHolder) {
        super.onAttach(view)
        model.observeSettings().onEach { settings ->
            settings.data?.let { view.strongNumberListView?.setSettings(it) }
        }.launchIn(scope)
        model.translations.onEach { loadList(view, it) }.launchIn(scope)
    }

    private suspend fun loadList(view: StrongNumberListViewHolder, translation: String) {
        model.send(ViewData.loading<Unit>())
        val strongNumber = model.strongNumber(activity.strongNumber)
        val verseIndexes = model.verseIndexes(activity.strongNumber)
        val bookShortNames = model.bookShortNames(translation)
        // Verses need the indexes. If the indexes failed, verses are not fetched and carry the
        // indexes' exception instead.
        val verses = if (verseIndexes.status == Status.success) {
            model.verses(translation, verseIndexes.data!!)
        } else {
            ViewData.error(exception = verseIndexes.exception)
        }
        // The results are checked in this fixed order, so the earliest failure is logged and sent.
        // For example, if both the number's text and the book names failed, the text's exception
        // is the one reported.
        val failed = listOf(strongNumber, verseIndexes, bookShortNames, verses).firstOrNull { it.status != Status.success }
        if (failed != null) {
            Log.e(tag, "Failed to load Strong number ${activity.strongNumber}", failed.exception)
            model.send(ViewData.error<Unit>(exception = failed.exception))
            return
        }

        val items = mutableListOf<BaseItem>(TextItem(strongNumber.data!!.text))
        // Rows follow the order of verseIndexes, not the order of the verses map. An index with no
        // entry in the map gets no row, and the book name is taken from the list at position
        // bookIndex.
        verseIndexes.data!!.forEach { verseIndex ->
            verses.data!![verseIndex]?.let { hit ->
                items.add(StrongNumberItem(verseIndex, bookShortNames.data!![verseIndex.bookIndex], hit.main.text, ::openVerse))
            }
        }
        view.strongNumberListView?.setItems(items)
        model.send(ViewData.success(Unit))
    }

    private fun openVerse(verseIndex: VerseIndex) {
        scope.launch {
            try {
                // Navigation runs only after the verse is saved. If saving throws, the screen
                // stays where it is and the error is only logged.
                model.saveLastVerse(verseIndex)
                navigator.navigate(activity, ScreenNavigator.READING_SCREEN)
            } catch (e: Exception) {
                Log.e(tag, "Failed to open verse", e)
            }
        }
    }
}
