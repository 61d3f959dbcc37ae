/*
 * Drives the search result list. Once a view is attached, it collects two interactor flows in the
 * presenter's scope. Settings are pushed to the list view, and every successful query runs search,
 * which fetches hits and book short names and turns them into SearchItem rows. Each row calls
 * openVerse when tapped.
 */
package app.search.item

import app.arch.base.MvpPresenter
import app.arch.base.Status
import app.data.VerseIndex
import app.di.ScreenNavigator
import com.norveza.biblenivbible.search.SearchActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Runs the search for each query the interactor publishes and lists the hits; a tap saves the
 * verse and opens the reading screen.
 */
class SearchResultListPresenter(
    private val activity: SearchActivity,
    private val navigator: ScreenNavigator,
    model: SearchResultInteractor,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<SearchResultViewHolder, SearchResultInteractor>(model, dispatcher) {

    override fun onAttach(view: SearchResultViewHolder) {
        super.onAttach(view)
        model.observeSettings().onEach {
            if (it.status == Status.success) {
                // data!! throws if a success status carries null data.
                view.searchResultListView?.setSettings(it.data!!)
            }
        }.launchIn(scope)
        model.observeQueries().onEach {
            if (it.status == Status.success) {
                // A null query is treated as an empty one, which clears the list. onEach suspends
                // while search runs, so queries are handled one at a time and in order.
                search(it.data ?: "")
            }
        }.launchIn(scope)
    }

    private suspend fun search(query: String) {
        if (query.isBlank()) {
            view?.searchResultListView?.setItems(emptyList())
            return
        }
        val hits = model.search(query)
        val bookShortNames = model.bookShortNames()
        // If either call does not succeed, the list keeps its previous items and no error is
        // shown.
        if (hits.status == Status.success && bookShortNames.status == Status.success) {
            val names = bookShortNames.data!!
            view?.searchResultListView?.setItems(hits.data!!.map {
                // Short names are looked up by the 0-based book index, so bookIndex 0 takes the
                // first name.
                SearchItem(it.verseIndex, names[it.verseIndex.bookIndex], it.main.text, query, ::openVerse)
            })
        }
    }

    private fun openVerse(verseIndex: VerseIndex) {
        scope.launch {
            // The save finishes before navigation starts, because both steps run in order inside
            // one coroutine.
            model.saveCurrentVerse(verseIndex)
            navigator.navigate(activity, ScreenNavigator.READING_SCREEN)
        }
    }
}
