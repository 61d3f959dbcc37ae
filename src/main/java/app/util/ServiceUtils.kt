/*
 * Reports whether a running service has the given class name. Returns false if the activity
 * manager is unavailable.
 */
package app.util

import android.app.ActivityManager
import android.content.Context

fun isServiceRunning(context: Context, className: String) = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
    ?.getRunningServices(Integer.MAX_VALUE)
    ?.any { it.service.className == className }
    ?: false
