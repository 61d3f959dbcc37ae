package app.strongnumber.di

import app.arch.base.ViewContract
import com.norveza.biblenivbible.ui.recyclerview.CommonRecyclerView

/**
 * View side of the list presenter: the list of the number's verses.
 */
data class StrongNumberListViewHolder(val strongNumberListView: CommonRecyclerView?) : ViewContract
