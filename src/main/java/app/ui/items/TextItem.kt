/*
 * An item that shows plain text. Its layout id doubles as its view type, and constructing one
 * registers TextItemFactory. Equality and the hash depend only on text.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.norveza.biblenivbible.R

class TextItem(
    val text: CharSequence
) : BaseItem(R.layout.item_text, TextItemFactory) {

    object TextItemFactory : Function2<LayoutInflater, ViewGroup, TextViewHolder> {
        override fun invoke(inflater: LayoutInflater, group: ViewGroup) = TextViewHolder(inflater, group)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TextItem) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "TextItem(title=$text)"
    }
}
