/*
 * Holder for TextItem that inflates the text layout without attaching it to the parent. On each
 * bind it applies the settings' text style before setting the text.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.data.Settings
import app.ui.dialog.applyTextStyle
import com.norveza.biblenivbible.R

class TextViewHolder(inflater: LayoutInflater, group: ViewGroup) : BaseViewHolder<TextItem>(inflater.inflate(R.layout.item_text, group, false)) {
    val titleView: TextView = itemView.findViewById(R.id.title)

    override fun bindData(settings: Settings, item: TextItem, payloads: List<Any>) {
        titleView.applyTextStyle(settings)
        titleView.text = item.text
    }
}
