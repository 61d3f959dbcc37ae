/*
 * Tests the translation management screen, reached by choosing the last row of the reading
 * toolbar's drop-down. Its list shows installed translations, an "Available translations" heading,
 * then translations offered by the route, each row followed by its language name. Helpers flatten
 * rows to text, tap a row by its "short name - " prefix and read the latest AlertDialog from
 * ShadowDialog. download taps a row and waits until it appears above the heading. The reading
 * activity is kept in a field, so a test can still check it after the management screen finishes.
 */
package com.norveza.biblenivbible.translations

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.norveza.biblenivbible.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.StubRoute
import testing.awaitMain
import testing.follow
import testing.launchToReading
import testing.startStubRoute
import testing.texts

@RunWith(RobolectricTestRunner::class)
class TranslationManagementActivityTest {
  private lateinit var server: HttpServer
  private lateinit var reading: Activity

  @Before fun start() { server = startStubRoute() }
  @After fun stop() = server.stop(0)

  /** From the launcher, through the reading toolbar drop-down's last row. */
  private fun open(): TranslationManagementActivity {
    reading = launchToReading()
    val toolbar = reading.findViewById<ViewGroup>(R.id.toolbar)
    // Only the toolbar's direct children are searched, and single() fails on none or several
    // spinners.
    val spinner = (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<Spinner>().single()
    // The drop-down fills after start-up, so selection waits until it holds more than one row.
    assertTrue(awaitMain { spinner.adapter.count > 1 })
    spinner.setSelection(spinner.adapter.count - 1)
    return follow(reading, TranslationManagementActivity::class.java)
  }

  private fun rows(m: Activity) = texts(m.findViewById(R.id.translation_list))
  /**
   * Rows above the heading that contain " - " are installed translations, which leaves out
   * language lines such as "English".
   */
  private fun installed(m: Activity) = rows(m).takeWhile { it != "Available translations" }.filter { " - " in it }

  /**
   * Clicks the first list child whose first text starts with e.g. "FRP - ", and fails if no
   * laid-out child matches.
   */
  private fun tap(m: Activity, shortName: String) {
    val list = m.findViewById<ViewGroup>(R.id.translation_list)
    (0 until list.childCount).map(list::getChildAt).first { texts(it).first().startsWith("$shortName - ") }.performClick()
  }

  private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

  private fun download(m: Activity, shortName: String): AlertDialog {
    assertTrue(awaitMain { rows(m).any { it.startsWith("$shortName - ") } })
    tap(m, shortName)
    // The dialog is taken right after the tap, before the wait below lets the download finish and
    // close it.
    val dialog = latestDialog()
    assertTrue(awaitMain { installed(m).any { it.startsWith("$shortName - ") } })
    return dialog
  }

  @Test
  fun listsInstalledBundledThenOfferedTranslationsByLanguage() {
    val m = open()
    assertTrue(awaitMain { rows(m).size > 3 })
    assertEquals(listOf("NIV - Bundled placeholder text", "English", "Available translations",
        "FRP - Texte provisoire", "French", "ESP - Texto provisional", "Spanish"), rows(m))
  }

  @Test
  fun downloadShowsProgressThenListsItInstalled() {
    val m = open()
    val dialog = download(m, "FRP")
    // all() walks the dialog's whole view tree, which must hold exactly one ProgressBar.
    val bar = all(dialog.window!!.decorView).filterIsInstance<ProgressBar>().single()
    assertEquals(100, bar.progress)
    assertFalse(dialog.isShowing)
    assertEquals(listOf("NIV - Bundled placeholder text", "FRP - Texte provisoire"), installed(m))
    // Once FRP is installed, only ESP is still offered below the heading.
    assertEquals(listOf("ESP - Texto provisional"), rows(m).dropWhile { it != "Available translations" }.filter { " - " in it })
  }

  @Test
  fun selectingInstalledTranslationShowsItsTextOnReadingScreen() {
    val m = open()
    download(m, "FRP")
    tap(m, "FRP")
    // Tapping an installed translation selects it and finishes the management screen.
    assertTrue(awaitMain { m.isFinishing })
    val pager = reading.findViewById<View>(R.id.verse_view_pager)
    // The first argument prints the pager's texts if the wait fails.
    assertTrue(texts(pager).toString(), awaitMain { texts(pager).any { "Genèse 1:1 La lumière du matin" in it } })
  }

  @Test
  fun unreachableRouteShowsErrorInstallsNothingAndRetryInstalls() {
    val m = open()
    assertTrue(awaitMain { rows(m).any { it.startsWith("FRP - ") } })
    // The port is kept so the server can later come back at the same address the route property
    // still names.
    val port = server.address.port
    server.stop(0)
    tap(m, "FRP")
    assertTrue(awaitMain { message(latestDialog()) == m.getString(R.string.dialog_download_error) })
    assertEquals(listOf("NIV - Bundled placeholder text"), installed(m))
    server = StubRoute.start(port, File("stubs/route"))
    // The positive button retries the download against the restarted server.
    latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    assertTrue(awaitMain { installed(m).size == 2 })
  }

  @Test
  fun unreachableListShowsErrorAndCancelClosesScreen() {
    // Port 1 on loopback has no server here, so fetching the list fails as the screen opens.
    System.setProperty("bible.download.route", "http://127.0.0.1:1/")
    val m = open()
    // The null check comes first because latestDialog() casts and would throw on a missing dialog.
    assertTrue(awaitMain { ShadowDialog.getLatestDialog() != null && message(latestDialog()) == m.getString(R.string.dialog_translation_list_error) })
    latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    assertTrue(awaitMain { m.isFinishing })
  }

  /**
   * Gives null when the dialog has no message view yet, instead of throwing.
   */
  private fun message(d: AlertDialog) = d.findViewById<TextView>(android.R.id.message)?.text?.toString()
  /**
   * Pre-order walk that includes v itself, then every descendant.
   */
  private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
}
