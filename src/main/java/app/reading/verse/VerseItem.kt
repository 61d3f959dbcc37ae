/*
 * Describes one verse row for a BaseItem-based list: the verse and its book name, note, highlight
 * and bookmark state, the callbacks the row forwards clicks to, and a selected flag. The displayed
 * text is built on first read by buildVerseText into one SpannableStringBuilder shared by every
 * VerseItem, then cached until it is reset to empty. ViewHolderFactory creates the VerseViewHolder
 * for the item_verse layout. Two items are equal only when all twelve constructor properties
 * match, callbacks included.
 */
package app.reading.verse

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.Verse
import app.data.VerseIndex
import app.ui.items.BaseItem
import com.norveza.biblenivbible.R

/**
 * hasNote, highlightColor, hasBookmark and selected are mutable and take part in equals and
 * hashCode, so changing one on an item held in a hash-based collection changes its hash.
 */
class VerseItem(
        val verse: Verse, val bookName: String,
        val followingEmptyVerseCount: Int,
        var hasNote: Boolean,
        var highlightColor: Int,
        var hasBookmark: Boolean,
        val onClicked: (Verse) -> Unit,
        val onLongClicked: (Verse) -> Unit,
        val onNoteClicked: (VerseIndex) -> Unit,
        val onHighlightClicked: (VerseIndex, Int) -> Unit,
        val onBookmarkClicked: (VerseIndex, Boolean) -> Unit,
        var selected: Boolean = false
) : BaseItem(R.layout.item_verse, VerseItem.ViewHolderFactory) {

    companion object {
        /**
         * This one builder is shared by every item, and SpannableStringBuilder has no
         * synchronization, so text should only be read from one thread.
         */
        private val spannableBuilder = SpannableStringBuilder()
    }

    // Built lazily; reset to empty to force a rebuild
    var text: CharSequence = ""
        get() {
            // An empty value is the rebuild signal, so a verse whose built text is empty is
            // rebuilt on every read. The build captures highlightColor at that moment; a later
            // color change shows only after text is reset to "".
            if (field.isEmpty()) {
                field = buildVerseText(
                    spannableBuilder,
                    verse,
                    bookName,
                    followingEmptyVerseCount,
                    false,
                    highlightColor
                )
            }
            return field
        }

    /**
     * As an object implementing the function type, one shared factory instance serves every
     * VerseItem passed to BaseItem.
     */
    object ViewHolderFactory : (LayoutInflater, ViewGroup) -> VerseViewHolder {
        override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): VerseViewHolder {
            return VerseViewHolder(layoutInflater, parent)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerseItem) return false

        if (verse != other.verse) return false
        if (bookName != other.bookName) return false
        if (followingEmptyVerseCount != other.followingEmptyVerseCount) return false
        if (hasNote != other.hasNote) return false
        if (highlightColor != other.highlightColor) return false
        if (hasBookmark != other.hasBookmark) return false
        // Callbacks compare through their own equals, and a lambda has no content-based equals, so
        // two items built with separate lambda objects are unequal even when all their data match.
        if (onClicked != other.onClicked) return false
        if (onLongClicked != other.onLongClicked) return false
        if (onNoteClicked != other.onNoteClicked) return false
        if (onHighlightClicked != other.onHighlightClicked) return false
        if (onBookmarkClicked != other.onBookmarkClicked) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = verse.hashCode()
        result = 31 * result + bookName.hashCode()
        result = 31 * result + followingEmptyVerseCount
        result = 31 * result + (if (hasNote) 1 else 0)
        result = 31 * result + highlightColor
        result = 31 * result + (if (hasBookmark) 1 else 0)
        result = 31 * result + onClicked.hashCode()
        result = 31 * result + onLongClicked.hashCode()
        result = 31 * result + onNoteClicked.hashCode()
        result = 31 * result + onHighlightClicked.hashCode()
        result = 31 * result + onBookmarkClicked.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    /**
     * text is left out, so printing an item never triggers the lazy build.
     */
    override fun toString(): String {
        return "VerseItem(verse=$verse, bookName=$bookName, followingEmptyVerseCount=$followingEmptyVerseCount" +
                ", hasNote=$hasNote, highlightColor=$highlightColor, hasBookmark=$hasBookmark" +
                ", onClicked=$onClicked, onLongClicked=$onLongClicked, onNoteClicked=$onNoteClicked" +
                ", onHighlightClicked=$onHighlightClicked, onBookmarkClicked=$onBookmarkClicked, selected=$selected)"
    }

}
