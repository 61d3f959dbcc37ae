/*
 * Lets a dialog button reach the progress controller through the handler that built the dialog.
 */
package app.translation.manage

import android.content.DialogInterface

/**
 * Switches the shared progress bar to determinate mode, whichever dialog button was pressed.
 */
internal class DeterminateProgressClickListener(
        private val owner: TranslationDialogHandler
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.presenter.progressController.setIndeterminate(false)
    }
}
