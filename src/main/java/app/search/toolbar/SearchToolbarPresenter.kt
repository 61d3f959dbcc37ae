/*
 * Binds the search toolbar view to the query controller: attaching installs a text listener,
 * search metadata and a menu handler, and detaching removes the text listener. Typed text goes
 * straight to the controller, while a submitted query is also saved to recent suggestions and the
 * keyboard is hidden. The clear-history menu action wipes the saved suggestions on an IO
 * coroutine.
 */
package app.search.toolbar

import android.app.SearchManager
import android.content.Context
import android.provider.SearchRecentSuggestions
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.arch.base.MvpPresenter
import app.ui.dialog.hideKeyboard
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.search.SearchActivity
import com.norveza.biblenivbible.search.RecentSearchProvider
import com.norveza.biblenivbible.search.toolbar.SearchToolbar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchToolbarPresenter(
    private val activity: SearchActivity,
    model: SearchQueryController,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<SearchToolbarViewHolder, SearchQueryController>(model, dispatcher) {

    private val recentSuggestions: SearchRecentSuggestions = RecentSearchProvider.getSuggestions(activity)

    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            // emitQueryChange wraps the text as changed. Returning true
            // marks the change as handled.
            model.emitQueryChange(newText)
            return true
        }

        // Saves the query to recent suggestions before emitting it; returning false leaves the
        // SearchView's default submit handling in place, which with searchable info set may start
        // the search intent.
        override fun onQueryTextSubmit(query: String): Boolean {
            recentSuggestions.saveRecentQuery(query, null)
            model.emitQuerySubmit(query)
            view?.searchToolbar?.let {
                hideKeyboard(it)
            }
            return false
        }
    }


    override fun onDetach() {
        // Clears the text listener so toolbar edits stop reaching the model once the view is
        // detached.
        view?.searchToolbar?.setOnQueryTextListener(null)
        super.onDetach()
    }

    override fun onAttach(view: SearchToolbarViewHolder) {
        super.onAttach(view)

        val toolbar: SearchToolbar = view.searchToolbar
        toolbar.setOnQueryTextListener(queryListener)

        val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Suggestions and the search intent come from the searchable metadata registered for this
        // activity's component.
        toolbar.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))

        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Only the clear-history item is consumed; returning false for any other item
                // leaves it to other handlers.
                if (item.itemId == R.id.action_clear_search_history) {
                    // Clearing the suggestions provider touches storage, so it runs off the main thread
                    scope.launch(Dispatchers.IO) {
                        recentSuggestions.clearHistory()
                    }
                    return true
                }
                return false
            }
        })

    }
}
