/*
 * Shows short toasts from either a string resource id, resolved with getText, or ready text.
 */
package app.ui.dialog

import android.content.Context
import android.widget.Toast

internal object ToastHelper {

    fun showToast(context: Context, res: Int) {
        showToast(context, context.getText(res))
    }

    fun showToast(context: Context, text: CharSequence) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
