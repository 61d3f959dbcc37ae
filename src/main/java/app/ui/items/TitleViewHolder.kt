/*
 * Holder for TitleItem that sizes the heading text from the settings and shows or removes the
 * divider.
 */
package app.ui.items

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.Settings
import app.ui.dialog.captionSize
import com.norveza.biblenivbible.R

class TitleViewHolder(inflater: LayoutInflater, group: ViewGroup) : BaseViewHolder<TitleItem>(inflater.inflate(R.layout.item_title, group, false)) {
    val titleView: TextView = itemView.findViewById(R.id.title)

    val divider: View = itemView.findViewById(R.id.divider)

    override fun bindData(settings: Settings, item: TitleItem, payloads: List<Any>) {
        // The size is given in pixels, as computed by captionSize from the settings and this
        // view's resources.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.captionSize(titleView.resources))
        titleView.text = item.title
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        divider.visibility = if (item.hideDivider) View.GONE else View.VISIBLE
    }
}
