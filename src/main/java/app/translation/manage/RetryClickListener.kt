/*
 * Adapts a RetryTarget to a dialog button, so a click runs the top-level retry() with the target's
 * two values.
 */
package app.translation.manage

import android.content.DialogInterface

class RetryClickListener(
    private val target: RetryTarget
) : DialogInterface.OnClickListener {
    /**
     * The button index is ignored; every click retries with both target values.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        retry(target.presenter, target.translation)
    }
}
