/*
 * On API 23 and later, sets the status bar colour and light-status flags and lays content out
 * behind the bar. Older versions are left unchanged.
 */
package app.util

import android.app.Activity
import android.os.Build
import android.view.View
import com.norveza.biblenivbible.R

@Suppress("DEPRECATION")
fun applyStatusBarStyle(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val window = activity.window
        window.statusBarColor = activity.resources.getColor(R.color.primary_dark)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
