/*
 * Opens the about screen from the navigation drawer and checks each row. Rate opens a market: link
 * to this package. Share offers a chooser whose text ends with the store path. Contact wraps a
 * mailto: intent with the configured address and subject in a chooser. Once checkActivities(true)
 * makes Robolectric refuse intents that no activity resolves, the rate and contact rows must show
 * their error toasts instead.
 */
package com.norveza.biblenivbible.aboutus

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.norveza.biblenivbible.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.follow
import testing.launchToReading
import testing.startStubRoute

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

  @Test
  fun opensFromDrawerAndEachRowStartsItsIntentOrToasts() {
    val server = startStubRoute()
    try {
      val reading = launchToReading()
      reading.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.action_about_us, 0)
      val about = follow(reading, AboutUsActivity::class.java)
      // The ad container's first child must be an AdView.
      assertTrue(about.findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) is AdView)
      val store = "details?id=${about.packageName}"
      // Clicks the row and returns the next intent the screen started, or null if there was none.
      fun click(id: Int): Intent? { about.findViewById<View>(id).performClick(); return shadowOf(about).nextStartedActivity }

      val rate = click(R.id.rateUsLayout)!!
      assertEquals(Intent.ACTION_VIEW, rate.action)
      assertEquals("market://$store", rate.dataString)
      val share = click(R.id.shareThisAppLayout)!!
      assertEquals(Intent.ACTION_CHOOSER, share.action)
      assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store))
      val mail = click(R.id.contactLayout)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
      assertEquals(Intent.ACTION_SENDTO, mail.action)
      assertEquals("mailto:" + about.getString(R.string.contact_address), mail.dataString)
      assertEquals(about.getString(R.string.contact_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))

      // From here on, starting an intent that no activity handles throws. The rows must catch that
      // and show a toast.
      shadowOf(about.application).checkActivities(true)
      click(R.id.rateUsLayout)
      assertEquals(about.getString(R.string.toast_unknown_error), ShadowToast.getTextOfLatestToast())
      click(R.id.contactLayout)
      assertEquals(about.getString(R.string.contact_us_error_message), ShadowToast.getTextOfLatestToast())
    } finally {
      server.stop(0)
    }
  }
}
