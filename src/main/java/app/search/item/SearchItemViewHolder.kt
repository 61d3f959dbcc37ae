/*
 * Inflates the search result layout, whose root must be a TextView, and shows the bound item's
 * prepared text after applying the text style from settings.
 */
package app.search.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.data.Settings
import app.ui.dialog.applyTextStyle
import app.ui.items.BaseViewHolder
import com.norveza.biblenivbible.R

class SearchItemViewHolder(inflater: LayoutInflater, parent: ViewGroup)
	: BaseViewHolder<SearchItem>(inflater.inflate(R.layout.item_search_result, parent, false)) {
	private val textView = itemView as TextView

	init {
		itemView.setOnClickListener {
			// Clicks before any item is bound do nothing.
			item?.apply {
				onClicked(verseIndex)
			}
		}
	}

	override fun bindData(settings: Settings, item: SearchItem, payloads: List<Any>) {
		textView.applyTextStyle(settings)
		textView.text = item.textForDisplay
	}
}
