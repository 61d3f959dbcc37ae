/*
 * Puts a SearchView, always shown expanded, into a Toolbar and inflates the toolbar's menu in
 * init. The three setters only pass the listener, the searchable info and the query text through
 * to that SearchView.
 */
package com.norveza.biblenivbible.search.toolbar

import android.app.SearchableInfo
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.norveza.biblenivbible.R

/**
 * Toolbar holding the search field, with the clear-history item in its menu.
 */
class SearchToolbar : Toolbar {

    /**
     * Initialized before the init block, so the view exists whichever constructor is used.
     */
    private val searchView = SearchView(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Not iconified, so the field shows open instead of collapsing to an icon.
        searchView.setIconifiedByDefault(false)
        addView(searchView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        inflateMenu(R.menu.menu_search)
    }

    fun setOnQueryTextListener(listener: SearchView.OnQueryTextListener?) {
        searchView.setOnQueryTextListener(listener)
    }

    fun setSearchableInfo(searchableInfo: SearchableInfo?) {
        searchView.setSearchableInfo(searchableInfo)
    }

    fun setQuery(query: CharSequence?) {
        // The false argument sets the text without submitting a search.
        searchView.setQuery(query, false)
    }
}
