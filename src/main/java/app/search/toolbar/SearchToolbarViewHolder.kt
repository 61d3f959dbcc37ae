/*
 * Wraps the search toolbar so the presenter can attach to it.
 */
package app.search.toolbar

import app.arch.base.ViewContract
import com.norveza.biblenivbible.search.toolbar.SearchToolbar

data class SearchToolbarViewHolder(val searchToolbar: SearchToolbar) : ViewContract
