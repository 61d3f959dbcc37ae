package app.data

import android.app.Activity
import hotchemi.android.rate.AppRate

/**
 * Sets up the rate dialog and shows it if its conditions are met.
 *
 * @param activity The activity the rate dialog is set up for and shown in.
 */
fun showRatingDialog(activity: Activity) {
    // The settings are applied on every call, before the conditions are checked with the same
    // activity.
    val rate = AppRate.with(activity)
    rate.setInstallDays(1)
    rate.setLaunchTimes(2)
    rate.setShowLaterButton(true)
    rate.setDebug(false)
    rate.monitor()
    AppRate.showRateDialogIfMeetsConditions(activity)
}
