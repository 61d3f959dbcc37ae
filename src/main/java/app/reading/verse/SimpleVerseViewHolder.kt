/*
 * Binds one simple verse row. A full bind sets the text, colours, sizes and the index or divider
 * from the item and the settings. A partial bind applies VerseUpdate payloads for selection and
 * highlight changes without rebuilding the row. Clicks and long clicks call back through the bound
 * item with its verse. Selection is written to both the item and the view, so a later full bind
 * agrees with what is already shown.
 */
package app.reading.verse

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.Settings
import app.reading.VerseUpdate
import app.ui.dialog.animateTextColor
import app.ui.dialog.bodySize
import app.ui.dialog.getDarkPrimaryColor
import app.ui.dialog.getLightPrimaryColor
import app.ui.items.BaseViewHolder
import com.norveza.biblenivbible.R

/**
 * The layout is inflated with attachToRoot false, which leaves attaching the row to its parent
 * list.
 */
class SimpleVerseViewHolder(inflater: LayoutInflater, group: ViewGroup) : BaseViewHolder<SimpleVerseItem>(
  inflater.inflate(R.layout.item_simple_verse, group, false)) {

  init {
    // The listeners read item when the row is clicked, so they act on the item bound most
    // recently, not on the one bound when they were set.
    itemView.setOnClickListener {
      item.let {
        it.getOnClicked().invoke(it.getVerse())
      }
    }
    itemView.setOnLongClickListener {
      item.let {
        it.getOnLongClicked().invoke(it.getVerse())
      }
      // Consumes the long press so the click listener does not also fire.
      true
    }
  }

  private val resources = itemView.resources
  private val indexView = itemView.findViewById<TextView>(R.id.index)
  private val textView = itemView.findViewById<TextView>(R.id.text)
  private val dividerView = itemView.findViewById<View>(R.id.divider)

  override fun bindData(settings: Settings, item: SimpleVerseItem, payloads: List<Any>) {
    // Empty payloads mean a full bind. Otherwise only the VerseUpdate changes are applied.
    if (payloads.isEmpty()) {
      // Selected rows use the dark primary colour and the others use the light one.
      val textColor = if (item.isSelected()) {
        getDarkPrimaryColor(settings, resources)
      } else {
        getLightPrimaryColor(settings, resources)
      }
      val textSize = settings.bodySize(resources)

      textView.text = item.getDisplayText()
      textView.setTextColor(textColor)
      // The size is set with COMPLEX_UNIT_PX, so the value from bodySize is applied without
      // further scaling.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
      if (item.getVerse().extras.isEmpty()) {
        indexView.text = item.indexForDisplay
        indexView.setTextColor(textColor)
        // The index is drawn at 85% of the body size and shown only for items without words. Items
        // with words carry their references in the text and show the divider instead.
        indexView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.85f)

        indexView.visibility = View.VISIBLE
        dividerView.visibility = View.GONE
      } else {
        indexView.visibility = View.GONE
        dividerView.visibility = View.VISIBLE
      }
      itemView.isSelected = item.isSelected()
    } else {
      payloads.forEach {
        // Every payload is cast to VerseUpdate, and a payload of any other type throws
        // ClassCastException.
        it as VerseUpdate
        // 1: select, 2: deselect, 7: highlight colour changed
        when (it.type) {
          1 -> {
            // The item's state is updated too, so a later full bind matches what is shown.
            item.setSelected(true)
            itemView.isSelected = true
            // The colour is animated only when night mode is on; otherwise only the selected state
            // changes.
            if (settings.nightModeOn) {
              animateTextColor(textView, getDarkPrimaryColor(settings, resources))
            }
          }
          2 -> {
            item.setSelected(false)
            itemView.isSelected = false
            if (settings.nightModeOn) {
              animateTextColor(textView, getLightPrimaryColor(settings, resources))
            }
          }
          7 -> {
            // For this update type the payload value must be an Int colour.
            item.setHighlightColor(it.value as Int)
            // Clears the cached text so getDisplayText rebuilds it with the new colour.
            item.setDisplayText("")
            textView.text = item.getDisplayText()
          }
        }
      }
    }
  }
}
