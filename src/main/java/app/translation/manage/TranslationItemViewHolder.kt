/*
 * Binds a TranslationItem to its row: the title built from short name and title, the language name
 * from the language code, and bold for the current translation. The listeners are set once in init
 * and read item when tapped, so a reused holder calls the callbacks of the item bound last.
 */
package app.translation.manage

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.data.Settings
import app.ui.dialog.applyTextStyle
import app.ui.items.BaseViewHolder
import com.norveza.biblenivbible.R
import java.util.Locale

class TranslationItemViewHolder(inflater: LayoutInflater, group: ViewGroup) : BaseViewHolder<TranslationItem>(inflater.inflate(R.layout.item_translation, group, false)) {
    val titleView: TextView = itemView.findViewById(R.id.title)
    val languageView: TextView = itemView.findViewById(R.id.language)

    init {
        itemView.setOnClickListener { item.onClick(item.translation) }
        itemView.setOnLongClickListener {
            item.onLongClick(item.translation)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    override fun bindData(settings: Settings, item: TranslationItem, payloads: List<Any>) {
        titleView.applyTextStyle(settings)
        languageView.applyTextStyle(settings)
        titleView.text = itemView.context.getString(R.string.text_translation_title, item.translation.shortName, item.translation.title)
        // The selected translation is shown in bold.
        titleView.setTypeface(null, if (item.isCurrent) Typeface.BOLD else Typeface.NORMAL)
        // Only the part before the first underscore is used. For example, "pt_br" gives "pt",
        // shown by its name in the device's default locale. A code without an underscore is used
        // whole.
        languageView.text = Locale(item.translation.languageCode.split("_")[0]).displayLanguage
    }
}
