package app.data

import android.app.Activity
import android.content.Context
import e.a.a.a_2

/**
 * Sets up the rate dialog and shows it if its conditions are met.
 *
 * @param activity The activity the rate dialog is set up for and shown in.
 */
fun showRatingDialog(activity: Activity) {
    // The settings are applied on every call, before a_2.b runs with the same activity.
    val rate = a_2.a(activity as Context)
    rate.a(1)
    rate.b(2)
    rate.b(true)
    rate.a(false)
    rate.d()
    a_2.b(activity)
}
