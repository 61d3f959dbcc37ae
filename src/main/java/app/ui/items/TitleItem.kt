/*
 * An item for a heading row with a flag that hides its divider. Its layout id is its view type,
 * and creating one registers TitleItemFactory.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.norveza.biblenivbible.R

class TitleItem(
    val title: CharSequence,
    val hideDivider: Boolean
) : BaseItem(R.layout.item_title, TitleItemFactory) {
    object TitleItemFactory : Function2<LayoutInflater, ViewGroup, TitleViewHolder> {
        override fun invoke(inflater: LayoutInflater, group: ViewGroup) = TitleViewHolder(inflater, group)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TitleItem) return false

        if (title != other.title) return false
        if (hideDivider != other.hideDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Mixes the flag into the title hash: with title hash h, a hidden divider gives 31h + 1
        // and a shown one gives 31h.
        result = 31 * result + if (hideDivider) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TitleItem(title=$title, hideDivider=$hideDivider)"
    }
}
