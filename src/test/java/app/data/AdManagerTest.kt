/*
 * Tests interstitial timing. A first drawer navigation from the reading screen records the ad
 * time. A second navigation within two minutes leaves that time unchanged, and both screens still
 * open. A direct check of AdManager confirms the two-minute threshold and that resetAdTimer makes
 * it count as never shown.
 */
package app.data

import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.annotated.bookmarks.BookmarksActivity
import com.norveza.biblenivbible.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.app
import testing.follow
import testing.launchToReading
import testing.startStubRoute

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

  @Test
  fun twoNavigationsWithinTwoMinutesShowNoAdAndOpenTheScreens() {
    val server = startStubRoute()
    try {
      val reading = launchToReading()
      val prefs = AppPreferences(app)
      val menu = reading.findViewById<NavigationView>(R.id.nav_view).menu
      // 0 means no interstitial time has been recorded yet.
      assertEquals(0L, prefs.interstitialAdViewTime)
      menu.performIdentifierAction(R.id.action_bookmarks, 0)
      val bookmarks = follow(reading, BookmarksActivity::class.java)
      // The first navigation stamps the time, which the later navigation is compared against.
      val first = prefs.interstitialAdViewTime
      assertTrue(first > 0)
      // The opened screen still loads its banner into the ad container.
      assertTrue(bookmarks.findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) is AdView)
      menu.performIdentifierAction(R.id.action_search, 0)
      follow(reading, SearchActivity::class.java)
      // The unchanged time shows that the second navigation recorded no interstitial.
      assertEquals(first, prefs.interstitialAdViewTime)
    } finally {
      server.stop(0)
    }
  }

  @Test
  fun adIsDueOnlyAfterTwoMinutes() {
    val prefs = AppPreferences(app)
    val ads = AdManager(prefs)
    // 119 s ago is inside the two-minute window and 121 s ago is past it, bracketing 120 000 ms.
    prefs.interstitialAdViewTime = System.currentTimeMillis() - 119_000
    assertFalse(ads.shouldShowAd())
    prefs.interstitialAdViewTime = System.currentTimeMillis() - 121_000
    assertTrue(ads.shouldShowAd())
    ads.resetAdTimer()
    // After the reset, the timer counts as never shown.
    assertTrue(ads.isNeverShown())
  }
}
