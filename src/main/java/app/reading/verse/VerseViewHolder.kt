/*
 * Binds a VerseItem to a row showing the verse text and bookmark, highlight and note icons. A full
 * bind sets the text, color, size and icon tints from the item. A bind with payloads applies each
 * VerseUpdate in order, updating both the item's fields and only the affected views. The click
 * listeners are set once in init and read the currently bound item, so a recycled row acts on
 * whichever verse it shows.
 */
package app.reading.verse

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.data.Settings
import app.reading.VerseUpdate
import app.ui.dialog.animateTextColor
import app.ui.dialog.bodySize
import app.ui.dialog.getDarkPrimaryColor
import app.ui.dialog.getLightPrimaryColor
import app.ui.items.BaseViewHolder
import com.norveza.biblenivbible.R

class VerseViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<VerseItem>(
        layoutInflater.inflate(R.layout.item_verse, parent, false)
) {
    companion object {
        /**
         * These filters are shared by all holders. Red multiplied into an icon marks it active,
         * and gray marks it inactive.
         */
        private val highlightFilter = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY)
        private val inactiveFilter = PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
    }

    private val resources = itemView.resources
    private val text = itemView.findViewById<TextView>(R.id.text)
    private val bookmarkIcon = itemView.findViewById<ImageView>(R.id.bookmark)
    private val highlightIcon = itemView.findViewById<ImageView>(R.id.highlight)
    private val noteIcon = itemView.findViewById<ImageView>(R.id.note)

    init {
        // item is null before the first bind, so clicks do nothing until then.
        itemView.setOnClickListener { item?.apply { onClicked(verse) } }
        itemView.setOnLongClickListener {
            item?.apply { onLongClicked(verse) }
            // Returning true consumes the long press, so no plain click follows it.
            true
        }
        bookmarkIcon.setOnClickListener {
            // The callback receives the verse index together with whether a bookmark already
            // exists.
            item?.apply { onBookmarkClicked(verse.verseIndex, hasBookmark) }
        }
        highlightIcon.setOnClickListener {
            item?.apply { onHighlightClicked(verse.verseIndex, highlightColor) }
        }
        noteIcon.setOnClickListener {
            item?.apply { onNoteClicked(verse.verseIndex) }
        }
    }

    override fun bindData(settings: Settings, item: VerseItem, payloads: List<Any>) {
        // Empty payloads mean a full bind, as for a new or recycled row.
        if (payloads.isEmpty()) {
            text.text = item.text
            // Selected rows use the dark primary color, and all other rows use the light one.
            text.setTextColor(if (item.selected) {
                getDarkPrimaryColor(settings, resources)
            } else {
                getLightPrimaryColor(settings, resources)
            })
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.bodySize(
                resources
            ))

            bookmarkIcon.colorFilter = if (item.hasBookmark) highlightFilter else inactiveFilter
            // Any nonzero highlight color counts as highlighted.
            highlightIcon.colorFilter = if (item.highlightColor != 0) highlightFilter else inactiveFilter
            noteIcon.colorFilter = if (item.hasNote) highlightFilter else inactiveFilter
            itemView.isSelected = item.selected
        } else {
            // Each payload is cast to VerseUpdate. Type 1 and type 2 are the values VersePage
            // sends for select and deselect.
            payloads.forEach {
                val action = it as VerseUpdate

                when (action.type) {
                    // verse selected
                    1 -> {
                        item.selected = true
                        itemView.isSelected = true
                        // Outside night mode, selection leaves the text color as it is and changes
                        // only the selected state.
                        if (settings.nightModeOn) {
                            animateTextColor(
                                text,
                                getDarkPrimaryColor(settings, resources)
                            )
                        }
                    }
                    // verse deselected
                    2 -> {
                        item.selected = false
                        itemView.isSelected = false
                        if (settings.nightModeOn) {
                            animateTextColor(
                                text,
                                getLightPrimaryColor(settings, resources)
                            )
                        }
                    }
                    // note added
                    3 -> {
                        item.hasNote = true
                        noteIcon.colorFilter = highlightFilter
                    }
                    // note removed
                    4 -> {
                        item.hasNote = false
                        noteIcon.colorFilter = inactiveFilter
                    }
                    // bookmark added
                    5 -> {
                        item.hasBookmark = true
                        bookmarkIcon.colorFilter = highlightFilter
                    }
                    // bookmark removed
                    6 -> {
                        item.hasBookmark = false
                        bookmarkIcon.colorFilter = inactiveFilter
                    }
                    // highlight color changed
                    7 -> {
                        item.highlightColor = action.value as Int
                        // The text is reset and then read back, so the row shows whatever
                        // VerseItem yields after the color change.
                        item.text = ""
                        text.text = item.text
                        // The highlight icon goes inactive when the new color is 0.
                        highlightIcon.colorFilter = if (item.highlightColor != 0) highlightFilter else inactiveFilter
                    }
                }
            }
        }
    }
}
