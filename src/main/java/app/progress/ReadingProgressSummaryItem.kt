/*
 * One list item and its view holder for the reading progress summary. The item carries the counts,
 * and BaseItem gets the layout plus a lambda that makes the holder. bindData styles the text from
 * the current Settings and fills the summary string from the item's fields.
 */
package app.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.data.Settings
import app.ui.dialog.applyTextStyle
import app.ui.items.BaseItem
import app.ui.items.BaseViewHolder
import com.norveza.biblenivbible.R

/**
 * The summary row above the books: chapters and books read, per testament, and the percentage of
 * the 1189 chapters. totalReadCount is how often chapters were read in all.
 */
data class ReadingProgressSummaryItem(
	val totalReadCount: Int,
	val chaptersReadCount: Int,
	val booksReadCount: Int,
	val oldTestamentBooksReadCount: Int,
	val newTestamentBooksReadCount: Int,
	val percent: Double
)
  : BaseItem(R.layout.item_reading_progress_summary, { inflater, parent -> ReadingProgressSummaryViewHolder(inflater, parent) })

class ReadingProgressSummaryViewHolder(inflater: LayoutInflater, parent: ViewGroup)
  : BaseViewHolder<ReadingProgressSummaryItem>(inflater.inflate(R.layout.item_reading_progress_summary, parent, false)) {

	// The inflated layout's root is the TextView itself; the cast fails if that root changes.
	private val summaryView = itemView as TextView

	override fun bindData(settings: Settings, item: ReadingProgressSummaryItem, payloads: List<Any>) {
		summaryView.applyTextStyle(settings)
		// The arguments are positional, so their order must match the placeholders in
		// text_reading_progress_summary.
		summaryView.text = summaryView.resources.getString(
			R.string.text_reading_progress_summary,
			item.chaptersReadCount,
			item.booksReadCount,
			item.oldTestamentBooksReadCount,
			item.newTestamentBooksReadCount,
			item.percent
		)
	}
}
