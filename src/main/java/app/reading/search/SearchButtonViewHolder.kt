package app.reading.search

import app.arch.base.ViewContract

/**
 * View holder class for search in [ReadingActivity].
 */

data class SearchButtonViewHolder(
    var searchButton: SearchButton
) : ViewContract
