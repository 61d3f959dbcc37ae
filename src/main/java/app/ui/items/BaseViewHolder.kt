/*
 * Base holder whose bind records the item in item and then delegates to the subclass's bindData
 * with the settings and any partial-update payloads.
 */
package app.ui.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.Settings

abstract class BaseViewHolder<T : BaseItem>(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var item: T

    fun bind(settings: Settings, item: T, payloads: List<Any> = emptyList()) {
        this.item = item
        bindData(settings, item, payloads)
    }

    abstract fun bindData(settings: Settings, item: T, payloads: List<Any>)
}
