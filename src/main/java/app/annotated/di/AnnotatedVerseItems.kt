/*
 * Turns annotated verses into list rows and binds them to views. verseText builds the shared text:
 * a bold reference made of the book short name and the chapter and verse numbers plus one, then a
 * newline and the verse body. Each item computes its display text once when it is built and gives
 * BaseItem its layout and a view-holder factory. Each view holder sets one click listener when it
 * is created. On bind it applies the text style from Settings before setting the precomputed text,
 * and a click reports the verse index through the item's onClicked callback.
 */
package app.annotated.di

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.data.Highlight
import app.data.Settings
import app.data.Note
import app.data.VerseIndex
import app.ui.dialog.applyTextStyle
import app.ui.items.BaseItem
import app.ui.items.BaseViewHolder
import com.norveza.biblenivbible.R

/**
 * The rows of the bookmark, highlight and note lists: the verse reference in bold, then the verse
 * text; a highlight row shows its colour behind the text, a note row shows the note below.
 */
private fun verseText(verseIndex: VerseIndex, bookShortName: String, text: String): SpannableStringBuilder {
    // Both indexes are shown plus one: chapterIndex 2 and verseIndex 15 with short name "Gen" give
    // "Gen 3:16".
    val builder = SpannableStringBuilder(bookShortName)
        .append(' ')
        .append((verseIndex.chapterIndex + 1).toString())
        .append(':')
        .append((verseIndex.verseIndex + 1).toString())
    // The bold span is set before the newline and the verse text are appended, and
    // SPAN_INCLUSIVE_EXCLUSIVE does not grow at its end, so only the reference is bold.
    builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    // Returns the same builder, so callers can add further spans to the verse part.
    return builder.append('\n').append(text)
}

class BookmarkVerseItem(
    val verseIndex: VerseIndex,
    bookShortName: String,
    text: String,
    val onClicked: (VerseIndex) -> Unit
) : BaseItem(R.layout.item_bookmark, { inflater, parent -> BookmarkVerseViewHolder(inflater, parent) }) {
    // Computed once per item, so binding reuses the same spanned text instead of rebuilding it.
    val textForDisplay: CharSequence = verseText(verseIndex, bookShortName, text)
}

class HighlightVerseItem(
    val highlight: Highlight,
    bookShortName: String,
    text: String,
    val onClicked: (VerseIndex) -> Unit
) : BaseItem(R.layout.item_highlight, { inflater, parent -> HighlightVerseViewHolder(inflater, parent) }) {
    val textForDisplay: CharSequence = verseText(highlight.verseIndex, bookShortName, text).apply {
        // The background span starts at length minus text.length, the first character of the verse
        // body, so the reference and newline stay uncoloured. With "Gen 3:16\n" (9 characters) and
        // a 20-character verse, it spans 9 to 29.
        setSpan(BackgroundColorSpan(highlight.color), length - text.length, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

class NoteVerseItem(
    val note: Note,
    bookShortName: String,
    text: String,
    val onClicked: (VerseIndex) -> Unit
) : BaseItem(R.layout.item_note, { inflater, parent -> NoteVerseViewHolder(inflater, parent) }) {
    val textForDisplay: CharSequence = verseText(note.verseIndex, bookShortName, text)
}

class BookmarkVerseViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<BookmarkVerseItem>(inflater.inflate(R.layout.item_bookmark, parent, false)) {
    /**
     * The root of the bookmark layout is cast to TextView, so that layout's root must be a
     * TextView or creating this holder throws ClassCastException.
     */
    private val textView = itemView as TextView

    init {
        // The lambda reads item when the click happens, not when the listener is set, so it always
        // uses the item most recently bound to this recycled holder.
        itemView.setOnClickListener { item.onClicked(item.verseIndex) }
    }

    override fun bindData(settings: Settings, item: BookmarkVerseItem, payloads: List<Any>) {
        textView.applyTextStyle(settings)
        textView.text = item.textForDisplay
    }
}

class HighlightVerseViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<HighlightVerseItem>(inflater.inflate(R.layout.item_highlight, parent, false)) {
    private val textView = itemView as TextView

    init {
        itemView.setOnClickListener { item.onClicked(item.highlight.verseIndex) }
    }

    override fun bindData(settings: Settings, item: HighlightVerseItem, payloads: List<Any>) {
        textView.applyTextStyle(settings)
        textView.text = item.textForDisplay
    }
}

class NoteVerseViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<NoteVerseItem>(inflater.inflate(R.layout.item_note, parent, false)) {
    private val verseView: TextView = itemView.findViewById(R.id.verse)
    private val noteView: TextView = itemView.findViewById(R.id.note)

    init {
        itemView.setOnClickListener { item.onClicked(item.note.verseIndex) }
    }

    /**
     * Both views get the same settings style; the note text is set as stored, with no spans added.
     */
    override fun bindData(settings: Settings, item: NoteVerseItem, payloads: List<Any>) {
        verseView.applyTextStyle(settings)
        verseView.text = item.textForDisplay
        noteView.applyTextStyle(settings)
        noteView.text = item.note.note
    }
}
