/*
 * Holds the possibly null verse list view that the verse-list presenter is attached to.
 */
package app.annotated.di

import app.arch.base.ViewContract
import com.norveza.biblenivbible.ui.recyclerview.CommonRecyclerView

data class AnnotatedVersesViewHolder(
    val annotatedVerseListView: CommonRecyclerView?
) : ViewContract
