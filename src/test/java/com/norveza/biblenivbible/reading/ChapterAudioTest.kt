/*
 * Robolectric tests for chapter audio on the reading screen: the floating button starts
 * AudioService with the chapter's audio Uri, the player bottom sheet opens, the header or close
 * button hides it, lifecycle restarts keep a single observer, and with no network a dialog
 * appears. play() adds an /audio/ handler to the stub server and records the request paths. It
 * binds a service instance built by Robolectric, presses the button, waits for the start intent
 * and hands it to that service. reading is lateinit, so sheetState() needs play() or
 * launchToReading to run first.
 */
package com.norveza.biblenivbible.reading

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import app.playback.PlaybackEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.core.player.AudioService
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.app
import testing.awaitMain
import testing.launchToReading
import testing.startStubRoute
import testing.texts

@RunWith(RobolectricTestRunner::class)
class ChapterAudioTest {
  private val server = startStubRoute()
  /**
   * The server handler thread writes this list and the test thread reads it, so both sides lock on
   * it.
   */
  private val requested = mutableListOf<String>()
  private lateinit var reading: Activity
  private lateinit var service: ServiceController<AudioService>

  @After fun stop() = server.stop(0)

  private fun sheetState() = BottomSheetBehavior.from(reading.findViewById<View>(R.id.playerOverlayContainerConstraintLayout)).state
  /**
   * Runs two seconds of simulated main-looper time, so sheet state changes and posted callbacks
   * finish before the assertions.
   */
  private fun settle() = ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)

  /** Launches, binds a real AudioService, presses the audio button and runs the service with the started intent. */
  private fun play(screen: () -> Activity = ::launchToReading): Intent {
    server.createContext("/audio/") { ex ->
      synchronized(requested) { requested += ex.requestURI.path }
      // Serves the file under stubs/route at the requested path. A missing file throws inside the
      // handler.
      val body = File("stubs/route" + ex.requestURI.path).readBytes()
      ex.sendResponseHeaders(200, body.size.toLong())
      ex.responseBody.use { it.write(body) }
    }
    reading = screen()
    service = Robolectric.buildService(AudioService::class.java).create()
    // Robolectric performs no real binding, so this makes bindService for AudioService return the
    // binder from the created service's onBind.
    shadowOf(app).setComponentNameAndServiceForBindService(
      ComponentName(app, AudioService::class.java), service.get().onBind(Intent()))
    reading.findViewById<View>(R.id.floatingButton).performClick()
    var started: Intent? = null
    // nextStartedService takes one entry off the queue on each poll. Intents without uri_string
    // are skipped, and the elvis keeps an earlier match, so the loop ends at the first start
    // intent that carries the audio Uri.
    check(awaitMain { started = shadowOf(app).nextStartedService?.takeIf { it.hasExtra("uri_string") } ?: started; started != null })
    // Robolectric does not deliver started intents to services, so onStartCommand is run here by
    // hand with startId 1.
    service.withIntent(started).startCommand(0, 1)
    settle()
    return started!!
  }

  @Test fun audioButtonPlaysCurrentChapterFromRouteAndOpensSheet() {
    val intent = play()
    assertEquals(AudioService::class.java.name, intent.component!!.className)
    // Genesis 1 maps to audio/0_0.wav under the route given in the bible.download.route system
    // property.
    assertEquals(Uri.parse(System.getProperty("bible.download.route") + "audio/0_0.wav"), intent.getParcelableExtra<Uri>("uri_string"))
    // The player must actually fetch that file from the stub server, not just receive the Uri.
    assertTrue(awaitMain { synchronized(requested) { "/audio/0_0.wav" in requested } })
    assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState())
    assertEquals("Genesis 1", reading.findViewById<TextView>(R.id.titleTextView).text.toString())
    assertEquals(View.GONE, reading.findViewById<View>(R.id.floatingButton).visibility)
    val sheet = reading.findViewById<View>(R.id.playerOverlayContainerConstraintLayout)
    // The sheet's top edge must sit below half the pager height, so verses stay readable above it.
    assertTrue("verses stay visible above the sheet", sheet.top > reading.findViewById<View>(R.id.verse_view_pager).height / 2)
    // Either the play or the pause control may be shown, depending on whether playback has begun.
    assertTrue(reading.findViewById<View>(R.id.exo_play).isShown || reading.findViewById<View>(R.id.exo_pause).isShown)
    assertTrue("search button above the sheet", reading.findViewById<View>(R.id.search_button).bottom <= sheet.top)
  }

  @Test fun headerHidesSheetWhilePlaybackGoesOn() {
    play()
    reading.findViewById<View>(R.id.playerHeader).performClick()
    settle()
    assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState())
    assertEquals(View.VISIBLE, reading.findViewById<View>(R.id.floatingButton).visibility)
    // Hiding the sheet must neither stop the service from outside nor make it stop itself.
    assertNull(shadowOf(app).nextStoppedService)
    assertFalse(shadowOf(service.get()).isStoppedBySelf)
  }

  @Test fun closeButtonHidesSheetAndStopsService() {
    play()
    reading.findViewById<View>(R.id.closePlayer).performClick()
    settle()
    assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState())
    assertEquals(AudioService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
  }

  @Test fun stopAndStartWhilePlayingKeepOneObserverAndReleaseTheBinding() {
    launchToReading()
    // A second ReadingActivity is built through a controller so that its lifecycle can be driven
    // step by step.
    val screen = Robolectric.buildActivity(ReadingActivity::class.java).setup()
    play { screen.get() }
    // Reports AudioService as running to anything that asks the ActivityManager.
    shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(
      listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, AudioService::class.java) }))
    // Two full stop and restart cycles. If each start added another observer, the event pushed
    // later would cause more than one stop.
    repeat(2) { screen.pause().stop().restart().resume(); settle() }
    // Simulates the service dying through the only remaining connection.
    shadowOf(app).boundServiceConnections.single().onServiceDisconnected(ComponentName(app, AudioService::class.java))
    screen.pause().stop()
    // After the service dies, stopping the screen must leave no bound connection behind.
    assertEquals("binding released after the service died", emptyList<Any>(), shadowOf(app).boundServiceConnections)
    screen.restart().resume()
    // The service is paused, then a Cancelled event is pushed straight into its LiveData.
    service.get().pause(); settle()
    (service.get().getPlaybackEventsLive() as MutableLiveData<PlaybackEvent>).value = PlaybackEvent.Cancelled()
    assertEquals(AudioService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    // A second queued stop would mean a duplicate observer handled the event.
    assertNull("one observer handles the event once", shadowOf(app).nextStoppedService)
  }

  @Test fun withoutNetworkDialogOffersSettingsAndNothingStarts() {
    reading = launchToReading()
    val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A null active network makes the app treat the device as offline.
    shadowOf(manager).setActiveNetworkInfo(null)
    reading.findViewById<View>(R.id.floatingButton).performClick()
    settle()
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertTrue(dialog.isShowing && "No network" in texts(dialog.window!!.decorView))
    // Offline, the button must not start the service at all.
    assertNull(shadowOf(app).nextStartedService)
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    settle()
    // The positive button sends the user to the system settings screen, and the sheet stays
    // hidden.
    assertEquals(Settings.ACTION_SETTINGS, shadowOf(reading).nextStartedActivity.action)
    assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState())
  }
}
