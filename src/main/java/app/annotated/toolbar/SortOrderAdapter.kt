/*
 * Feeds a two-entry sort-order spinner from the text_sort_order string array. The closed spinner
 * shows the chosen label in a plain text view. The open list shows each label next to a disabled
 * checkbox, ticked only for the position last given to setSelectedPosition. Drop-down rows keep
 * their DropDownViewHolder in the view tag for reuse.
 */
package app.annotated.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.norveza.biblenivbible.R

class SortOrderAdapter(context: Context) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val sortOrders: Array<String> = context.resources.getStringArray(R.array.text_sort_order)

    /**
     * Starts at 0, so the first entry is ticked until another position is set.
     */
    private var selectedPosition: Int = 0

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only positions 0 and 1 are supported, matching getCount; any other position throws.
        if (position <= 1) {
            var holder: DropDownViewHolder
            if (convertView != null) {
                // A recycled row carries the holder stored in its tag when it was first inflated.
                holder = convertView.tag as DropDownViewHolder
                holder.title.text = getItem(position)
                holder.checkBox.isChecked = position == selectedPosition
                return holder.view
            }
            holder = DropDownViewHolder(inflater.inflate(R.layout.spinner_drop_down, parent, false))
            holder.view.tag = holder
            // The box only marks the selection; disabling it keeps it from being toggled by
            // itself.
            holder.checkBox.isEnabled = false
            holder.title.text = getItem(position)
            holder.checkBox.isChecked = position == selectedPosition
            return holder.view
        }
        throw IllegalArgumentException("Unsupported sort order, position = $position")
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView: TextView = convertView as TextView?
                ?: inflater.inflate(R.layout.spinner_selected, parent, false) as TextView
        textView.text = getItem(position)
        return textView
    }

    override fun getCount(): Int {
        // Fixed at 2, so any entries after the second in the string array are never shown.
        return 2
    }

    override fun getItem(position: Int): String {
        return sortOrders[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
