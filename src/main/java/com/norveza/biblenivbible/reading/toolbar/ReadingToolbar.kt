/*
 * Wraps a Toolbar around a spinner whose rows come from DropDownAdapter. setTranslations fills the
 * rows with the installed translations plus a trailing row and selects the current one. The
 * spinner's listener turns user picks into the callbacks stored by setListeners. The callbacks are
 * nullable fields, so events before setListeners are dropped. The adapter's check and uncheck
 * lambdas read those fields only when they fire, so the adapter can be built before setListeners
 * runs.
 */
package com.norveza.biblenivbible.reading.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import app.reading.toolbar.DropDownAdapter

/**
 * The reading screen's toolbar: book and chapter as its title, and the translation drop-down, whose
 * last row stands for translation management.
 */
class ReadingToolbar(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    private var onTranslationSelected: ((String) -> Unit)? = null
    private var onParallelChecked: ((String) -> Unit)? = null
    private var onParallelUnchecked: ((String) -> Unit)? = null
    private var onMoreSelected: (() -> Unit)? = null

    /**
     * The translation the toolbar treats as selected. A pick equal to it raises no callback, so
     * the toolbar's own setSelection calls never come back as a new choice.
     */
    private var currentTranslation = ""

    private val dropDownAdapter = DropDownAdapter(context,
        { onParallelChecked?.invoke(it) },
        { onParallelUnchecked?.invoke(it) })

    private val spinner = AppCompatSpinner(context)

    init {
        spinner.adapter = dropDownAdapter
        addView(spinner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // count - 1 is always the appended row. For example, with three translations the
                // rows are 0..2, and row 3 is the management row.
                if (position == dropDownAdapter.count - 1) {
                    // The last row opens translation management and leaves the selection as it was.
                    spinner.setSelection(indexOfCurrent())
                    onMoreSelected?.invoke()
                } else if (dropDownAdapter.getItem(position) != currentTranslation) {
                    // Reached only for a translation other than the current one.
                    // currentTranslation is not changed here; it changes only when setTranslations
                    // is called again.
                    onTranslationSelected?.invoke(dropDownAdapter.getItem(position))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    fun setListeners(
        onTitleClicked: () -> Unit,
        onTranslationSelected: (String) -> Unit,
        onParallelChecked: (String) -> Unit,
        onParallelUnchecked: (String) -> Unit,
        onMoreSelected: () -> Unit
    ) {
        setOnClickListener { onTitleClicked() }
        this.onTranslationSelected = onTranslationSelected
        this.onParallelChecked = onParallelChecked
        this.onParallelUnchecked = onParallelUnchecked
        this.onMoreSelected = onMoreSelected
    }

    /**
     * translations are the installed ones; more is the label of the last row.
     */
    fun setTranslations(translations: List<String>, current: String, more: String) {
        currentTranslation = current
        // Appending more as the final element keeps it last, which both onItemSelected and
        // indexOfCurrent rely on.
        dropDownAdapter.setItems(translations + more)
        dropDownAdapter.setSelectedItem(current)
        spinner.setSelection(indexOfCurrent())
    }

    fun setParallelTranslations(parallel: List<String>) {
        dropDownAdapter.setCheckedItems(parallel)
    }

    /**
     * Searches every row except the last, so the management row can never become the selection. It
     * falls back to 0 when current is not listed or the adapter is still empty, since 0 until -1
     * is an empty range.
     */
    private fun indexOfCurrent(): Int = (0 until dropDownAdapter.count - 1)
        .firstOrNull { dropDownAdapter.getItem(it) == currentTranslation } ?: 0
}
