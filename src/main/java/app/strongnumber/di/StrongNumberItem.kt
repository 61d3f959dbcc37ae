/*
 * Describes one list row for a verse that carries a Strong number, and binds it. StrongNumberItem
 * prepares the display text once, when it is built. StrongNumberItemViewHolder styles its TextView
 * from the settings, shows that text and forwards taps to the item's onClicked.
 */
package app.strongnumber.di

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.data.Settings
import app.data.VerseIndex
import app.ui.dialog.applyTextStyle
import app.ui.dialog.boldSpan
import app.ui.items.BaseItem
import app.ui.items.BaseViewHolder
import com.norveza.biblenivbible.R

/**
 * One verse that holds the Strong number: its reference in bold, then its text.
 */
class StrongNumberItem(
    val verseIndex: VerseIndex,
    bookShortName: String,
    text: String,
    val onClicked: (VerseIndex) -> Unit
) : BaseItem(R.layout.item_strong_number_verse, { inflater, parent -> StrongNumberItemViewHolder(inflater, parent) }) {

    val textForDisplay: CharSequence = SpannableStringBuilder().apply {
        // Indexes are stored 0-based and shown 1-based, so chapterIndex 2 and verseIndex 15 read
        // "3:16" after the short name.
        append("$bookShortName ${verseIndex.chapterIndex + 1}:${verseIndex.verseIndex + 1}")
        // length is taken before the newline and the text are appended, so only the reference is
        // bold.
        setSpan(boldSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        append('\n').append(text)
    }
}

class StrongNumberItemViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<StrongNumberItem>(inflater.inflate(R.layout.item_strong_number_verse, parent, false)) {
    /**
     * The layout's root view must be a TextView, or this cast throws ClassCastException.
     */
    private val textView = itemView as TextView

    init {
        // item is read when the tap happens, not when the listener is set.
        itemView.setOnClickListener { item.onClicked(item.verseIndex) }
    }

    override fun bindData(settings: Settings, item: StrongNumberItem, payloads: List<Any>) {
        textView.applyTextStyle(settings)
        textView.text = item.textForDisplay
    }
}
