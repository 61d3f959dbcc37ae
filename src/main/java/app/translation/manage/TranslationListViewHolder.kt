/*
 * Data class wrapping the translation list's recycler view as a ViewContract.
 */
package app.translation.manage

import app.arch.base.ViewContract
import com.norveza.biblenivbible.ui.recyclerview.CommonRecyclerView

data class TranslationListViewHolder(
        val translationListView: CommonRecyclerView
) : ViewContract
