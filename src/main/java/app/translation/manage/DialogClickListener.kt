package app.translation.manage

import android.content.DialogInterface

class DialogClickListener(
    private val holder: DialogHolder
) : DialogInterface.OnClickListener {
    /**
     * The button index is ignored; every click confirms with both holder values.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        confirm(holder.first, holder.second)
    }
}
