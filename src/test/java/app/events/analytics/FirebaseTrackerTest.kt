/*
 * Checks that clicking the first verse row on the reading screen produces exactly one
 * download_strong_number event with download_time and install_time parameters. The event must be
 * seen both by a listener added to EventBus and in the log under the FirebaseAnalytics tag.
 */
package app.events.analytics

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.events.EventBus
import app.events.EventListener
import com.norveza.biblenivbible.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import testing.awaitMain
import testing.launchToReading
import testing.startStubRoute
import testing.texts

@RunWith(RobolectricTestRunner::class)
class FirebaseTrackerTest {

  /**
   * Collects the direct children of every RecyclerView found under v, searching through nested
   * groups. A found list's children are not searched further, so the results are the list items
   * themselves.
   */
  private fun rows(v: View): List<View> =
    if (v is RecyclerView) (0 until v.childCount).map { v.getChildAt(it) }
    else if (v is ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else emptyList()

  @Test
  fun downloadingStrongNumbersSendsAnalyticsEvent() {
    val server = startStubRoute()
    try {
      val reading = launchToReading()
      val events = mutableListOf<Pair<String, Map<String, Any>?>>()
      // Added after the app's FirebaseTracker, so an event it cannot take never reaches this one.
      EventBus.addListener(object : EventListener {
        override fun onEvent(name: String, params: Map<String, Any>?) { events += name to params }
      })
      val pager = reading.findViewById<View>(R.id.verse_view_pager)
      // Waits until the pager shows more than two texts, so verse rows exist before one is
      // clicked.
      assertTrue(awaitMain { texts(pager).size > 2 })
      rows(pager).first().performClick()
      assertTrue("event sent", awaitMain { events.isNotEmpty() })
      // single() also requires that exactly one event reached the listener.
      assertEquals("download_strong_number", events.single().first)
      assertEquals(setOf("download_time", "install_time"), events.single().second!!.keys)
      assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("download_strong_number") })
    } finally {
      server.stop(0)
    }
  }
}
