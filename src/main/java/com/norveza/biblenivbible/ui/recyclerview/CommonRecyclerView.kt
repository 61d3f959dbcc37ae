/*
 * A RecyclerView with a vertical LinearLayoutManager and one ItemAdapter created at construction.
 * setItems and setSettings only pass their values through to that adapter.
 */
package com.norveza.biblenivbible.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.Settings
import app.ui.items.BaseItem
import app.ui.items.ItemAdapter

/**
 * A vertical list over an [ItemAdapter]; items show once settings are set.
 */
class CommonRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Initialized before the init block for every constructor, so the adapter already exists when
     * init installs it.
     */
    private val itemAdapter = ItemAdapter(context)

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = itemAdapter
    }

    fun setItems(items: Collection<BaseItem>) {
        itemAdapter.setItems(items)
    }

    fun setSettings(settings: Settings) {
        itemAdapter.settings = settings
    }
}
