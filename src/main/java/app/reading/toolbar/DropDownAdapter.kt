/*
 * Backs a drop-down list of strings. The collapsed view shows one plain text row, and each
 * drop-down row shows a title next to a check box. setItems, setSelectedItem and setCheckedItems
 * replace the adapter's state and refresh the list. Check box toggles are reported through
 * onChecked or onUnchecked with the row's item string. The selected item's box is drawn checked
 * and disabled, and the last row shows no box.
 */
package app.reading.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.TextView
import com.norveza.biblenivbible.R

class DropDownAdapter(
  context: Context,
  onChecked: (String) -> Unit,
  onUnchecked: (String) -> Unit
) : BaseAdapter() {

  private val inflater = LayoutInflater.from(context)
  private val items = mutableListOf<String>()
  private var selectedItem: String = ""
  private val checkedItems = mutableSetOf<String>()
  /**
   * One listener serves every row. It reads the row's item string from the button's tag, so the
   * tag must be set before the listener is attached.
   */
  private val changeListener = object : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
      val item = button.tag as String
      if (isChecked) {
        onChecked.invoke(item)
      } else {
        onUnchecked.invoke(item)
      }
    }
  }

  fun setSelectedItem(item: String) {
    selectedItem = item
    notifyDataSetChanged()
  }

  fun setItems(list: List<String>) {
    items.clear()
    items.addAll(list)
    notifyDataSetChanged()
  }

  override fun getItemId(position: Int) = position.toLong()
  override fun getCount() = items.size
  override fun getItem(position: Int): String = items[position]

  override fun getView(
    position: Int,
    convertView: View?,
    parent: ViewGroup
  ) = (convertView ?: inflater.inflate(R.layout.spinner_selected, parent, false)).apply {
    (this as TextView).text = getItem(position)
  }

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    // A recycled view carries its holder in its tag. A newly inflated row stores its holder in its
    // own tag, so later reuse can find it.
    val holder = convertView?.let { it.tag as DropDownViewHolder }
      ?: DropDownViewHolder(inflater.inflate(R.layout.spinner_drop_down, parent, false)).apply {
        this.view.setTag(this)
      }
    val item = items[position]
    holder.title.text = item
    // The listener is detached before isChecked changes, so rebinding a recycled row fires no
    // callback for the old item or the new one.
    holder.checkBox.setOnCheckedChangeListener(null)
    // The last entry shows no check box.
    if (position < count - 1) {
      // The selected item's box gets no listener and is disabled, so the user cannot uncheck it.
      if (selectedItem == item) {
        holder.checkBox.isEnabled = false
        holder.checkBox.isChecked = true
      } else {
        holder.checkBox.isEnabled = true
        holder.checkBox.isChecked = checkedItems.contains(item)
        holder.checkBox.tag = item
        holder.checkBox.setOnCheckedChangeListener(changeListener)
      }
      holder.checkBox.visibility = View.VISIBLE
    } else {
      // INVISIBLE keeps the box's space in the layout, while GONE would not.
      holder.checkBox.visibility = View.INVISIBLE
    }
    return holder.view
  }

  fun setCheckedItems(list: List<String>) {
    checkedItems.clear()
    checkedItems.addAll(list)
    notifyDataSetChanged()
  }
}
