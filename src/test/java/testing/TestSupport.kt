/*
 * Shared helpers for the Robolectric tests. awaitMain polls a condition while running the main
 * looper, and follow, launchToReading and openFromDrawer build on it to pass from an activity to
 * the one it started, created and resumed. startStubRoute starts the local file server and sets
 * the bible.download.route property, so each caller must stop the server it gets. texts flattens
 * visible text for assertions.
 */
package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.norveza.biblenivbible.App
import com.norveza.biblenivbible.splashscreen.SplashScreenActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.StubRoute

/** Runs the main looper and lets background work go on until [done] holds (at most 20 s). */
fun awaitMain(done: () -> Boolean): Boolean {
  val end = System.currentTimeMillis() + 20_000
  while (System.currentTimeMillis() < end) {
    // idle() runs every main-looper task due now; the 20 ms sleep then lets background threads
    // make progress before the next check.
    shadowOf(Looper.getMainLooper()).idle()
    if (done()) return true
    Thread.sleep(20)
  }
  // Returns false instead of throwing, so callers wrap it in assertTrue or check.
  return false
}

val app: App get() = RuntimeEnvironment.getApplication() as App

/** Serves stubs/route on a free port of this machine and points the download route at it. */
fun startStubRoute(): com.sun.net.httpserver.HttpServer {
  // Port 0 takes a free port, and the relative folder resolves against the working directory.
  val server = StubRoute.start(0, File("stubs/route"))
  System.setProperty("bible.download.route", "http://127.0.0.1:${server.address.port}/")
  return server
}

/** The next activity that [from] started, created and resumed. */
fun <T : Activity> follow(from: Activity, type: Class<T>): T {
  var next: Intent? = null
  // nextStartedActivity removes the intent it returns from the shadow's queue, so each started
  // activity is followed once.
  check(awaitMain { next = shadowOf(from).nextStartedActivity; next != null }) { "nothing started" }
  // Fails when a different activity was started first.
  check(next!!.component!!.className == type.name) { "started ${next!!.component}" }
  return Robolectric.buildActivity(type, next).setup().get()
}

/** Launches the program as the launcher does and follows it to its reading screen. */
fun launchToReading(): Activity {
  val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
  return follow(splash, com.norveza.biblenivbible.reading.ReadingActivity::class.java)
}

/** Picks [itemId] in the reading screen's drawer and returns the screen it opens, created and resumed. */
fun <T : Activity> openFromDrawer(reading: Activity, itemId: Int, type: Class<T>): T {
  val nav = reading.findViewById<com.google.android.material.navigation.NavigationView>(com.norveza.biblenivbible.R.id.nav_view)
  // performIdentifierAction returns false when no menu item handles the id.
  check(nav.menu.performIdentifierAction(itemId, 0)) { "no drawer item $itemId" }
  return follow(reading, type)
}

/** Every shown text below [view], in layout order. */
fun texts(view: View): List<String> = when {
  // An invisible or gone view adds nothing, and neither do its children.
  view.visibility != View.VISIBLE -> emptyList()
  // Blank texts are dropped, so empty views do not shift the positions that tests index.
  view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
  view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
  else -> emptyList()
}
