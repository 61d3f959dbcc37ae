/*
 * Inflates verse_detail_view into itself and exposes the child views as fields for the presenter
 * to fill and wire. Kotlin runs init blocks and property initialisers in declaration order, so the
 * inflating init block must stay above the findViewById fields, or they would find nothing and
 * fail. Visibility alone holds the open state: show() and hide() set it, and isOpen reads it.
 */
package com.norveza.biblenivbible.reading.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.data.StrongNumber
import com.norveza.biblenivbible.R

/**
 * The verse detail over the reading screen: the verse in the current and parallel translations,
 * the bookmark, highlight, note and share controls, and the verse's Strong numbers. Hidden until
 * VerseDetailPresenter shows it.
 */
class VerseDetailViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.verse_detail_view, this)
        // Taps inside the detail never reach the verse rows below it.
        isClickable = true
    }

    val verseText: TextView = findViewById(R.id.detail_verse_text)
    val bookmarkButton: Button = findViewById(R.id.detail_bookmark)
    val highlightButton: Button = findViewById(R.id.detail_highlight)
    val shareButton: Button = findViewById(R.id.detail_share)
    val noteText: EditText = findViewById(R.id.detail_note)
    val saveNoteButton: Button = findViewById(R.id.detail_save_note)
    val removeNoteButton: Button = findViewById(R.id.detail_remove_note)
    val strongNumberStatus: TextView = findViewById(R.id.detail_strong_status)
    val strongNumbers: LinearLayout = findViewById(R.id.detail_strong_numbers)

    val isOpen: Boolean
        get() = visibility == View.VISIBLE

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        // GONE also frees the layout space, so a hidden detail takes no room.
        visibility = View.GONE
    }

    /**
     * One clickable row per Strong number, with its text.
     */
    fun setStrongNumbers(numbers: List<StrongNumber>, onClicked: (String) -> Unit) {
        // Earlier rows are cleared first, so each call replaces the list, and an empty list leaves
        // none.
        strongNumbers.removeAllViews()
        numbers.forEach { number ->
            val row = TextView(context)
            row.text = number.strongNumber + "  " + number.text
            // Padding is in pixels: 12 above and 12 below each row.
            row.setPadding(0, 12, 0, 12)
            // The click passes the bare number string, not the row's displayed text.
            row.setOnClickListener { onClicked(number.strongNumber) }
            strongNumbers.addView(row)
        }
    }
}
