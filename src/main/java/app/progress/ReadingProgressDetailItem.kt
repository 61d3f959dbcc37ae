/*
 * Row data for one book in the reading-progress list, inflated as item_reading_progress and bound
 * by ReadingProgressViewHolder, which flips the mutable expanded flag on clicks.
 */
package app.progress

import app.ui.items.BaseItem
import com.norveza.biblenivbible.R

data class ReadingProgressDetailItem(

	val bookName: String,
	val bookIndex: Int,
	val chaptersRead: Array<Boolean>,
	val chaptersReadCount: Int,

	val onBookClicked: (bookIndex: Int, expanded: Boolean) -> Unit,
	val onChapterClicked: (bookIndex: Int, chapterIndex: Int) -> Unit,

	var expanded: Boolean

)
  : BaseItem(R.layout.item_reading_progress, { inflater, parent -> ReadingProgressViewHolder(inflater, parent) })
