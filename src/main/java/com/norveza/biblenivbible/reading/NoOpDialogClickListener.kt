package com.norveza.biblenivbible.reading

import android.content.DialogInterface

/**
 * Stateless listener that does nothing, so one shared instance serves every dialog.
 */
class NoOpDialogClickListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {}

    companion object {
        internal val instance = NoOpDialogClickListener()
    }
}
