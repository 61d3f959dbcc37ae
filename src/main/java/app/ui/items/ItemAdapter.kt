/*
 * Shows a list of BaseItem values in a RecyclerView. Each item's viewType picks, through
 * BaseItem.getFactory, the holder factory that the item's constructor registered. Every bind
 * passes the current settings to the holder. Setting either the settings or the list refreshes
 * everything, but only when the other is already present.
 */
package app.ui.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.Settings

class ItemAdapter(context: Context) : RecyclerView.Adapter<BaseViewHolder<BaseItem>>() {
    private val inflater = LayoutInflater.from(context)
    private val items = mutableListOf<BaseItem>()

    var settings: Settings? = null
        set(value) {
            field = value
            if (items.isNotEmpty()) {
                notifyDataSetChanged()
            }
        }

    // Nothing is shown until settings are available
    override fun getItemCount(): Int = if (settings != null) items.size else 0

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseItem> {
        // Factories return holders typed to one item subtype, so the result is cast to the
        // adapter's common holder type.
        @Suppress("UNCHECKED_CAST")
        return BaseItem.getFactory(viewType)(inflater, parent) as BaseViewHolder<BaseItem>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseItem>, position: Int) {
        // settings cannot be null here, because getItemCount reports zero rows while it is null.
        holder.bind(settings!!, items[position])
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseItem>, position: Int, payloads: MutableList<Any>) {
        holder.bind(settings!!, items[position], payloads)
    }

    fun setItems(collection: Collection<BaseItem>) {
        items.clear()
        items.addAll(collection)
        if (settings != null) {
            notifyDataSetChanged()
        }
    }
}
