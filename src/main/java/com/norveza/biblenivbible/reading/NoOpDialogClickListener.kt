/*
 * A shared, stateless dialog click listener that does nothing, used as the cancel action of
 * ReadingActivity's no-network dialog.
 */
package com.norveza.biblenivbible.reading

import android.content.DialogInterface

class NoOpDialogClickListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {}

    companion object {
        internal val instance = NoOpDialogClickListener()
    }
}
