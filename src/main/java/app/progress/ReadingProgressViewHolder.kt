/*
 * Binds one book row: its name, a progress bar of chapters read, and an expandable grid of chapter
 * numbers, five to a row. Clicking the row toggles the grid, stores the new state in the item's
 * expanded flag and reports it through onBookClicked. Clicking a chapter reports its index, which
 * is read back from the view tag set during binding. Grid rows are recycled across binds: surplus
 * rows are removed and missing ones are inflated.
 */
package app.progress

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.data.Settings
import app.ui.dialog.applyTextStyle
import app.ui.dialog.getLightPrimaryColor
import app.ui.items.BaseViewHolder
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.progress.ReadingProgressBar

class ReadingProgressViewHolder(

	private val inflater: LayoutInflater,
	parent: ViewGroup

)
  : BaseViewHolder<ReadingProgressDetailItem>(inflater.inflate(R.layout.item_reading_progress, parent, false)) {

	// settings of the last bind, reused when the chapters are expanded on click
	private lateinit var settings: Settings
	private val resources = itemView.resources

	private val limeColor = ContextCompat.getColor(itemView.context, R.color.dark_lime)

	private val bookNameView: TextView = itemView.findViewById(R.id.book_name)
	private val progressBar: ReadingProgressBar = itemView.findViewById(R.id.reading_progress_bar)
	private val chaptersLayout: LinearLayout = itemView.findViewById(R.id.chapters)

	init {
		itemView.setOnClickListener {
			// Clicks arrive only on a bound row, so item is set.
			item.let { item ->
				if (item.expanded) {
					chaptersLayout.visibility = View.GONE
					// Collapsing writes the state into the item, so a later bindData keeps the row
					// collapsed.
					item.expanded = false
				} else {
					// Uses the settings from the last bindData, so a click before any bind would fail
					// on the unset lateinit.
					bindChapters(settings, item)
					item.expanded = true
				}

				item.onBookClicked(item.bookIndex, item.expanded)
			}
		}
	}

	override fun bindData(settings: Settings, item: ReadingProgressDetailItem, payloads: List<Any>) {
		this.settings = settings

		this.bookNameView.apply {
			applyTextStyle(settings)
			text = item.bookName
		}

		this.progressBar.apply {
			// This is integer arithmetic: 3 of 50 chapters with maxProgress 100 gives 300 / 50 =
			// 6.
			progress = item.chaptersReadCount * this.maxProgress / item.chaptersRead.size
			text =  "${item.chaptersReadCount} / ${item.chaptersRead.size}"
		}

		if (item.expanded) {
			bindChapters(settings, item)
		}
		else {
			this.chaptersLayout.visibility = View.GONE
		}
	}

	private fun bindChapters(settings: Settings, item: ReadingProgressDetailItem) {
		// This is ceiling division into rows of five, so 23 chapters give 4 + 1 = 5 rows.
		val rowNeededCount = (item.chaptersRead.size / 5) + if (item.chaptersRead.size % 5 == 0) 0 else 1

		if (this.chaptersLayout.childCount > rowNeededCount) {
			this.chaptersLayout.removeViews(rowNeededCount, this.chaptersLayout.childCount - rowNeededCount)
		}

		repeat(rowNeededCount - chaptersLayout.childCount) {
			(inflater.inflate(R.layout.row_reading_progress_chapters, this.chaptersLayout, false) as LinearLayout).apply {
				this@ReadingProgressViewHolder.chaptersLayout.addView(this)

				for (childIndex in 0 until this@apply.childCount) {
					// New rows get the shared listener once, at inflation. chapterClickListener is
					// declared after init, but it is only used here, after construction, so it is
					// already set.
					this@apply.getChildAt(childIndex).setOnClickListener(chapterClickListener)
				}
			}
		}

		for (rowIndex in 0 until rowNeededCount) {
			val row = chaptersLayout.getChildAt(rowIndex) as LinearLayout

			// This assumes each row layout holds at least five TextView children.
			for (colIndex in 0 .. 4) {
				val chapterIndex = rowIndex * 5 + colIndex

				(row.getChildAt(colIndex) as TextView).apply {
					when {

						// For example, with 23 chapters the last row shows chapters 21 to 23 and
						// hides columns 3 and 4.
						chapterIndex >= item.chaptersRead.size -> {
							visibility = View.GONE
						}

						else -> {
							visibility = View.VISIBLE
							// The tag carries the zero-based index that chapterClickListener sends
							// to onChapterClicked, while the label shown is one-based.
							tag = chapterIndex
							text = "${chapterIndex + 1}"

							if (item.chaptersRead[chapterIndex]) {
								setTextColor(limeColor)
								setTypeface(null, Typeface.BOLD)
							}
							else {
								setTextColor(getLightPrimaryColor(settings, this@ReadingProgressViewHolder.resources))
								setTypeface(null, Typeface.NORMAL)
							}
						}

					}
				}
			}
		}

		chaptersLayout.visibility = View.VISIBLE
	}

	private val chapterClickListener = View.OnClickListener { view -> item.let { item -> item.onChapterClicked(item.bookIndex, view.tag as Int) } }

}
