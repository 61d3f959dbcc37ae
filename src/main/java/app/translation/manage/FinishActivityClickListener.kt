/*
 * Dialog click listener that finishes the owner's presenter activity, whatever button was pressed.
 */
package app.translation.manage

import android.content.DialogInterface

internal class FinishActivityClickListener(
        private val owner: TranslationDialogHandler
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.presenter.activity.finish()
    }
}
