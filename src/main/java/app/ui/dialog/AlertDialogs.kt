/*
 * Shows single-choice, yes/no and titled message dialogs for an activity. Each method returns
 * without showing anything when the activity is already destroyed, so no listener fires then.
 * Otherwise it builds and shows the dialog at once and keeps no reference to it.
 */
package app.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal object AlertDialogs {

    fun showSingleChoiceDialog(
            activity: Activity,
            title: Int,
            items: Array<String?>?,
            checkedItem: Int,
            listener: DialogInterface.OnClickListener,
    ) {
        if (activity.isDestroyed) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setCancelable(true)
        // The listener gets the tapped index, and picking an item does not dismiss the dialog, so
        // any dismissal is the listener's job.
        dialogBuilder.setSingleChoiceItems(items, checkedItem, listener)
        dialogBuilder.setTitle(title)
        dialogBuilder.show()
    }

    fun showConfirmDialog(
            activity: Activity,
            cancelable: Boolean,
            message: Int,
            yesCallback: DialogInterface.OnClickListener,
            noCallback: DialogInterface.OnClickListener? = null,
    ) {
        if (activity.isDestroyed) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setCancelable(cancelable)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(android.R.string.yes, yesCallback)
        // With noCallback null the No button is still shown, and a tap on it only dismisses the
        // dialog.
        dialogBuilder.setNegativeButton(android.R.string.no, noCallback)
        dialogBuilder.show()
    }

    fun showMessageDialog(
            activity: Activity,
            cancelable: Boolean,
            title: Int,
            message: Int,
            positiveButtonText: Int,
            negativeButtonText: Int,
            yesCallback: DialogInterface.OnClickListener,
            noCallback: DialogInterface.OnClickListener?,
    ) {
        if (activity.isDestroyed) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setCancelable(cancelable)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)
        // Button labels are string resource ids chosen by the caller, unlike the fixed yes and no
        // labels of showConfirmDialog.
        dialogBuilder.setPositiveButton(positiveButtonText, yesCallback)
        dialogBuilder.setNegativeButton(negativeButtonText, noCallback)
        dialogBuilder.show()
    }

}
