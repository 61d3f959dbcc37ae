/*
 * Builds a share chooser for plain text that lists every app handling ACTION_SEND except one
 * package. createFacebookShareIntent passes a fixed package and the chooser title to
 * createShareChooser.
 */
package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.os.Parcelable

fun createFacebookShareIntent(context: Context, title: String, text: String): Intent? =
    createShareChooser(context.packageManager, "com.facebook.katana", title, text)

fun createShareChooser(manager: PackageManager, packToExclude: String, chooserTitle: String, text: String): Intent? {
    val list = manager.queryIntentActivities(Intent(Intent.ACTION_SEND).setType("text/plain"), 0)

    return if (list.isNotEmpty()) {
        val intentList = ArrayList<Intent>(list.size)
        for (res in list) {
            val packageName = res.activityInfo.packageName
            if (packToExclude != packageName) {
                // Each target is a LabeledIntent that carries the app's own label and icon and is
                // aimed at its exact activity.
                val intent = LabeledIntent(packageName, res.loadLabel(manager), res.iconResource)
                intent.setAction(Intent.ACTION_SEND)
                    .setPackage(packageName)
                    .setComponent(ComponentName(packageName, res.activityInfo.name))
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                intentList.add(intent)
            }
        }
        // The result is null when the excluded package was the only handler.
        if (intentList.isEmpty()) {
            null
        } else {
            // The first intent becomes the chooser's main target, and the rest go in
            // EXTRA_INITIAL_INTENTS. With three apps left, one is the main target and two are
            // initial intents.
            val chooserIntent = Intent.createChooser(intentList.removeAt(0), chooserTitle)
            val intentArray = intentList.toTypedArray<Parcelable>()
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
            chooserIntent
        }
    } else {
        null
    }
}
