/*
 * Builds translation rows for the shared item list. Each row carries its translation, whether it
 * is the current one, and the two callbacks its view holder calls. TranslationItemFactory is one
 * stateless object that every row uses to inflate its TranslationItemViewHolder.
 */
package app.translation.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.Translation
import app.ui.items.BaseItem
import com.norveza.biblenivbible.R

/**
 * One translation row; isCurrent marks the selected translation.
 */
class TranslationItem(
        val translation: Translation,
        val isCurrent: Boolean,
        val onClick: (Translation) -> Unit,
        val onLongClick: (Translation) -> Unit
) : BaseItem(R.layout.item_translation, TranslationItemFactory) {

    object TranslationItemFactory : Function2<LayoutInflater, ViewGroup, TranslationItemViewHolder> {
        override fun invoke(inflater: LayoutInflater, group: ViewGroup) = TranslationItemViewHolder(inflater, group)
    }
}

fun buildTranslationItems(
        translations: List<Translation>,
        currentTranslation: String,
        onClick: (Translation) -> Unit,
        onLongClick: (Translation) -> Unit
): List<TranslationItem> = translations.map {
    // Rows are matched by exact short name. With current "ABC", only a row whose shortName is
    // "ABC" is marked, and when nothing matches, no row is.
    TranslationItem(it, it.shortName == currentTranslation, onClick, onLongClick)
}
