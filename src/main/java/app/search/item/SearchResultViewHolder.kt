/*
 * Wraps a nullable CommonRecyclerView as a ViewContract, with data-class value equality.
 */
package app.search.item

import app.arch.base.ViewContract
import com.norveza.biblenivbible.ui.recyclerview.CommonRecyclerView

data class SearchResultViewHolder(
    val searchResultListView: CommonRecyclerView?
): ViewContract
