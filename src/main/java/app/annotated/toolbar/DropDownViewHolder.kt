/*
 * Holds a drop-down row's title and checkbox, found once by id, for reuse on recycled rows.
 */
package app.annotated.toolbar

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.norveza.biblenivbible.R

class DropDownViewHolder(view: View) {

    val view: View = view

    val title: TextView = view.findViewById(R.id.title)

    val checkBox: CheckBox = view.findViewById(R.id.checkbox)
}
