package com.norveza.biblenivbible.annotated.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import app.annotated.toolbar.SortOrderAdapter
import com.norveza.biblenivbible.R

class AnnotatedVersesToolbar : Toolbar {

  private val sortSelectionListener = SortSelectionListener()
  private val sortAdapter = SortOrderAdapter(context)

  var sortOrderUpdated: ((Int) -> Unit)? = null

  // The stored order once setSortOrder has run; -1 before that.
  private var sortOrder = -1

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * The property initializers above run before this block, so the listener and the adapter are
   * already non-null when attached.
   */
  init {
    inflateMenu(R.menu.menu_annotated)
    menu.findItem(R.id.action_sort).actionView.run {
      val spinner = this as Spinner
      spinner.onItemSelectedListener = sortSelectionListener
      spinner.adapter = sortAdapter
    }
  }

  /**
   * Changing the selection fires onItemSelected, which does not report it, as it is the stored order.
   */
  fun setSortOrder(sortOrder: Int) {
    this.sortOrder = sortOrder
    sortAdapter.setSelectedPosition(sortOrder)
    menu.findItem(R.id.action_sort).actionView.run {
      val spinner = this as Spinner
      spinner.setSelection(sortOrder)
    }
  }

  private inner class SortSelectionListener : AdapterView.OnItemSelectedListener {

    /**
     * Only positions 0 and 1 are supported. sortOrderUpdated must be assigned before any selection
     * arrives, including the spinner's first one after layout, or this throws.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
      if (sortOrderUpdated == null) {
        throw IllegalStateException("Sort order update listener not set yet")
      }
      if (position < 2) {
        // Only a choice that differs from the stored order is reported, not the spinner's first
        // selection or the one setSortOrder makes.
        if (sortOrder >= 0 && position != sortOrder) {
          sortOrder = position
          sortAdapter.setSelectedPosition(position)
          sortOrderUpdated!!.invoke(position)
        }
      } else {
        throw IllegalArgumentException("Unsupported sort order, position = $position")
      }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }
  }
}
