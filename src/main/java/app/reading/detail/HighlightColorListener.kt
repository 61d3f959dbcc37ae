/*
 * Reports a tap in the highlight colour dialog back to the presenter through the
 * HighlightColorState it was given, which also holds the verse the dialog was opened for.
 */
package app.reading.detail

import android.content.DialogInterface

internal class HighlightColorListener(private val dialogState: VerseDetailPresenter.HighlightColorState) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The tapped item becomes the state's index, read when clicked; the tap closes the dialog.
        dialogState.index = which
        dialog.dismiss()
        dialogState.presenter.onHighlightColorPicked(dialogState.verseIndex, dialogState.index)
    }
}
