/*
 * Drives the reading screen through AppRate's rules by rewriting the install date in its shared
 * preferences before each launch. The first launch with a 36-hour-old install shows no dialog. A
 * second launch with a one-hour-old install shows none. A third, with the date back at 36 hours,
 * must show the rating dialog with its neutral button visible.
 */
package app.data

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.norveza.biblenivbible.reading.ReadingActivity
import hotchemi.android.rate.AppRate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testing.app
import testing.launchToReading
import testing.startStubRoute

@RunWith(RobolectricTestRunner::class)
class RatingDialogHelperTest {

  @Test
  fun readingScreenShowsRatingDialogAfterADayAndTwoLaunches() {
    // AppRate keeps its first context in a static; each test has a new application.
    AppRate::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    val server = startStubRoute()
    try {
      val rate = app.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
      // Stores an install time h hours before now, at 3600_000 ms per hour. commit writes
      // synchronously, so the next launch reads the new value.
      fun installedHoursAgo(h: Long) = rate.edit().putLong("android_rate_install_date", System.currentTimeMillis() - h * 3600_000).commit()
      installedHoursAgo(36)
      launchToReading()
      assertNull("launched once", ShadowAlertDialog.getLatestAlertDialog())
      installedHoursAgo(1)
      Robolectric.buildActivity(ReadingActivity::class.java).setup()
      assertNull("installed an hour ago", ShadowAlertDialog.getLatestAlertDialog())
      installedHoursAgo(36)
      Robolectric.buildActivity(ReadingActivity::class.java).setup()
      val dialog = ShadowAlertDialog.getLatestAlertDialog()
      assertTrue("dialog shown", dialog?.isShowing == true)
      assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).visibility)
    } finally {
      server.stop(0)
    }
  }
}
