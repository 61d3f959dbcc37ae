package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup

abstract class BaseItem(
    val viewType: Int,
    factory: (LayoutInflater, ViewGroup) -> BaseViewHolder<out BaseItem>
) {
    companion object {
        // View holder factories, registered by view type whenever an item is created
        private val factoriesByViewType = mutableMapOf<Int, ((LayoutInflater, ViewGroup) -> BaseViewHolder<out BaseItem>)>()

        fun getFactory(viewType: Int) = factoriesByViewType[viewType] ?: throw IllegalStateException("Unknown view type - $viewType")
    }

    init {
        // Registration happens per instance, so getFactory throws for a view type until one item
        // of it exists.
        factoriesByViewType[viewType] = factory
    }
}
