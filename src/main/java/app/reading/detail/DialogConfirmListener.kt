package app.reading.detail

import android.content.DialogInterface

internal class DialogConfirmListener(private val dialogState: VerseDialogs.DialogState) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Button i is ignored, and index is read when clicked.
        VerseDialogs.onDialogConfirmed(dialogState.index)
    }
}
