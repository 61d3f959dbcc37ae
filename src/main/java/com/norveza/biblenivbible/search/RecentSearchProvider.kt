/*
 * Sets up the platform's recent-suggestions provider in its constructor. getSuggestions builds the
 * SearchRecentSuggestions helper with the same authority and mode, so saving and clearing queries
 * use the same store that the provider reads.
 */
package com.norveza.biblenivbible.search

import android.content.Context
import android.content.SearchRecentSuggestionsProvider
import android.provider.SearchRecentSuggestions

/**
 * Keeps the submitted search queries and offers them as suggestions. The authority is the one the
 * manifest and res/xml/searchable.xml name.
 */
class RecentSearchProvider : SearchRecentSuggestionsProvider() {

    init {
        setupSuggestions(AUTHORITY, MODE)
    }

    companion object {
        const val AUTHORITY = "com.norveza.biblenivbible.search.RecentSearchProvider"
        /**
         * Stores only the query text, with no second description line.
         */
        const val MODE = DATABASE_MODE_QUERIES

        fun getSuggestions(context: Context): SearchRecentSuggestions =
            SearchRecentSuggestions(context, AUTHORITY, MODE)
    }
}
