/*
 * Holds a drop-down row's root view together with its title text and check box, so code binding
 * the row reuses the lookups made here.
 */
package app.reading.toolbar

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.norveza.biblenivbible.R

/**
 * Keeps references to a translation drop-down row's views.
 */

class DropDownViewHolder(
    val view: View
) {
    /**
     * Both lookups run once, at construction, so the layout passed in must contain the title and
     * checkbox ids.
     */
    val title: TextView = view.findViewById(R.id.title)
    val checkBox: CheckBox = view.findViewById(R.id.checkbox)
}
