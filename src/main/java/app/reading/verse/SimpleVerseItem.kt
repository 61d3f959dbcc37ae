/*
 * Models one verse row for a list. It holds the verse, the click callbacks, and the selection and
 * highlight state, and it produces the row's verse text and number label. The text is built lazily
 * into a companion-level spannable and cached in displayText. The label is built once through a
 * companion-level StringBuilder and turned into a String. Both buffers are shared by every
 * instance, so builds for different items overwrite each other's buffer contents.
 */
package app.reading.verse

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.Verse
import app.ui.items.BaseItem
import com.norveza.biblenivbible.R

data class SimpleVerseItem(
  private val verse: Verse,
  private val bookName: String,
  private val totalVerseCount: Int,
  private val followingEmptyVerseCount: Int,
  private var highlightColor: Int,
  private val onClicked: ((Verse) -> Unit),
  private val onLongClicked: ((Verse) -> Unit),
  private var selected: Boolean = false
) : BaseItem(R.layout.item_simple_verse, VerseViewFactory) {

  fun getVerse() = verse
  private var displayText: CharSequence = ""
  /**
   * Built on first use and cached. An empty cache means not yet built, so setDisplayText("") forces
   * a rebuild. Each build overwrites the shared spannable.
   */
  fun getDisplayText() = if (displayText.isEmpty()) {
    buildVerseText(sharedSpannable, verse, bookName, followingEmptyVerseCount, true, highlightColor)
      .also { displayText = it }
  } else displayText

  fun getOnClicked() = onClicked
  fun getOnLongClicked() = onLongClicked
  fun isSelected() = selected
  fun setSelected(selected: Boolean) {
    this.selected = selected
  }

  fun setDisplayText(displayText: CharSequence) {
    this.displayText = displayText
  }

  /**
   * Changing the color leaves displayText as it is, so the new color shows only after
   * setDisplayText("") forces a rebuild.
   */
  fun setHighlightColor(highlightColor: Int) {
    this.highlightColor = highlightColor
  }

  // Verse number (or range), left-padded to line up with the chapter's widest number.
  val indexForDisplay: CharSequence by lazy {
    // A verse with extras gets an empty label.
    if (verse.extras.isEmpty()) {
      sharedBuilder.clear()
      val verseIndex = verse.verseIndex.verseIndex
      // A verse followed by empty verses shows a range. Example: verseIndex 4 with 2 following
      // empty verses gives "5-7".
      if (followingEmptyVerseCount > 0) {
        sharedBuilder.append(verseIndex + 1)
          .append('-')
          .append(verseIndex + followingEmptyVerseCount + 1)
      } else {
        // The label is padded to the width of the chapter's largest number. With 150 verses, verse
        // 7 becomes "  7" and verse 42 becomes " 42". With 30 verses, verse 7 becomes " 7". Under
        // 10 verses there is no padding.
        if (totalVerseCount >= 10) {
          if (totalVerseCount < 100) {
            if (verseIndex + 1 < 10)
              sharedBuilder.append(' ')
          } else {
            if (verseIndex + 1 < 10)
              sharedBuilder.append("  ")
            else if (verseIndex + 1 < 100) {
              sharedBuilder.append(' ')
            }
          }
        }
        sharedBuilder.append(verseIndex + 1)
      }
      sharedBuilder.toString()
    } else ""
  }

  object VerseViewFactory : (LayoutInflater, ViewGroup) -> SimpleVerseViewHolder {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup) = SimpleVerseViewHolder(inflater, group)
  }

  companion object {
    private val sharedBuilder = StringBuilder()
    private val sharedSpannable = SpannableStringBuilder()
  }
}
