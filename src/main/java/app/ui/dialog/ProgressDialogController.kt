/*
 * Shows a progress dialog at once and returns a controller for updating and dismissing it. The
 * indeterminate variant keeps no progress bar reference, so setProgress and setIndeterminate do
 * nothing on it. The determinate variant inflates a bar with the given max. It can be cancelled
 * only when a callback is given, and then either cancelling or the Cancel button runs it.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.norveza.biblenivbible.R

/**
 * Private, so instances come only from the Factory methods, which have already shown the dialog.
 */
class ProgressDialogController private constructor(
        private val dialog: AlertDialog,
        private val progressBar: ProgressBar?,
) {

    fun setIndeterminate(indeterminate: Boolean) {
        progressBar?.isIndeterminate = indeterminate
    }

    fun setTitle(title: Int) {
        dialog.setTitle(title)
    }

    fun setProgress(progress: Int) {
        progressBar?.progress = progress
    }

    fun dismiss() {
        dialog.dismiss()
    }

    companion object Factory {

        fun showIndeterminateDialog(context: Context, title: Int): ProgressDialogController {
            val builder = AlertDialog.Builder(context)
            // Not cancelable, so only dismiss() closes it.
            builder.setCancelable(false)
            builder.setTitle(title)
            val view = View.inflate(context, R.layout.widget_indeterminate_progress_bar, null)
            builder.setView(view)
            val dialog = builder.create()
            dialog.show()
            return ProgressDialogController(dialog = dialog, progressBar = null)
        }

        fun showDeterminateDialog(
                context: Context,
                title: Int,
                max: Int,
                callback: (() -> Unit)?,
        ): ProgressDialogController {
            // The layout's root must be a ProgressBar, or this cast throws ClassCastException.
            val progressBar: ProgressBar = View.inflate(context, R.layout.widget_progress_bar, null) as ProgressBar
            progressBar.max = max
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setView(progressBar)
            if (callback != null) {
                builder.setCancelable(true)
                builder.setOnCancelListener(CancelCallbackListener(callback = callback))
                // A button tap dismisses rather than cancels, so the callback runs once from
                // either path.
                builder.setNegativeButton(android.R.string.cancel, ClickCallbackListener(callback = callback))
            } else {
                builder.setCancelable(false)
            }
            val dialog = builder.create()
            dialog.show()
            return ProgressDialogController(dialog = dialog, progressBar = progressBar)
        }

        class CancelCallbackListener(private val callback: () -> Unit) : DialogInterface.OnCancelListener {

            override fun onCancel(dialog: DialogInterface) {
                callback.invoke()
            }
        }

        class ClickCallbackListener(private val callback: () -> Unit) : DialogInterface.OnClickListener {

            override fun onClick(dialog: DialogInterface, which: Int) {
                callback.invoke()
            }
        }
    }
}
