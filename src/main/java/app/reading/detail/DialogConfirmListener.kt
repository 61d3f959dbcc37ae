package app.reading.detail

import android.content.DialogInterface

internal class DialogConfirmListener(private val dialogState: VerseDialogs.DialogState) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // The tapped item i becomes the state's index, read when clicked; the tap closes the dialog.
        dialogState.index = i
        di.dismiss()
        dialogState.dialogs.onDialogConfirmed(dialogState.verseIndex, dialogState.index)
    }
}
