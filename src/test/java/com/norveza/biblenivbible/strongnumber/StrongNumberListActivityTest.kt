/*
 * Tests the Strong-number download against the local stub route and the list screen that shows one
 * number's entry and verses. The repository is built from the application's database, so what a
 * download saves is what the later lookups and the list screen read. Tests that serve the route
 * stop the server in finally, so its port is released even when an assertion fails. The list test
 * downloads first, then opens the screen for G2316 with extras from createExtras and follows a row
 * tap to the reading screen.
 */
package com.norveza.biblenivbible.strongnumber

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.annotation.storage.BibleDatabase
import app.data.VerseIndex
import app.di.RepositoryModule
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.reading.ReadingActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import testing.app
import testing.awaitMain
import testing.follow
import testing.launchToReading
import testing.startStubRoute
import testing.texts

/** Issue 11: the Strong-number download (as the verse detail starts it) and the list screen. */
@RunWith(RobolectricTestRunner::class)
class StrongNumberListActivityTest {

  private val repository by lazy { RepositoryModule.provideStrongNumberRepository(RepositoryModule.provideBibleDatabase(app)) }

  @Test
  fun downloadReportsProgressThenSavesAndLogsEvent() {
    val server = startStubRoute()
    try {
      // toList gathers every progress value until the flow completes, and runBlocking holds the
      // test thread until then.
      val progress = runBlocking { repository.downloadStrongNumber().toList() }
      println("Progress: $progress")
      // The last value must be 101, one past the 0..100 range every earlier value must keep, and
      // 100 itself must appear before it.
      assertEquals(101, progress.last())
      assertTrue(100 in progress && progress.dropLast(1).all { it in 0..100 })
      runBlocking {
        assertEquals("Placeholder entry for Strong number H430.", repository.getStrongNumber("H430").text)
        assertEquals(listOf(VerseIndex(0, 0, 0), VerseIndex(0, 0, 1), VerseIndex(0, 0, 2)), repository.getVersesByStrongNumber("H430"))
        // The numbers are compared as a set, so their stored order does not matter.
        assertEquals(setOf("G746", "G3056", "G2316"), repository.getStrongNumbersForVerse(VerseIndex(42, 0, 0)).map { it.strongNumber }.toSet())
      }
      // The analytics class in use writes each event through Log with this tag, and Robolectric's
      // ShadowLog keeps those lines, so the event is matched by its name prefix.
      assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("download_strong_number") })
    } finally {
      // stop(0) closes the server at once without waiting for open exchanges.
      server.stop(0)
    }
  }

  @Test
  fun unreachableRouteFailsAndSavesNothing() {
    // Points the route at a loopback port that nothing in this test serves, so the download cannot
    // connect.
    System.setProperty("bible.download.route", "http://127.0.0.1:9/")
    // runCatching turns the exception thrown out of runBlocking into a failed Result.
    assertTrue(runCatching { runBlocking { repository.downloadStrongNumber().toList() } }.isFailure)
    runBlocking {
      // An empty text and no verses after the failure show that nothing partial was saved.
      assertEquals("", repository.getStrongNumber("H430").text)
      assertEquals(emptyList<VerseIndex>(), repository.getVersesByStrongNumber("H430"))
    }
  }

  @Test
  fun listShowsNumberTextAndItsVersesAndTapOpensReadingThere() {
    val server = startStubRoute()
    try {
      launchToReading()
      // collect() with no action only drains the flow, so the download is complete before the
      // screen opens.
      runBlocking { repository.downloadStrongNumber().collect() }
      val intent = Intent(app, StrongNumberListActivity::class.java).putExtras(StrongNumberListActivity.createExtras("G2316"))
      val screen = Robolectric.buildActivity(StrongNumberListActivity::class.java, intent).setup().get()
      val list = screen.findViewById<RecyclerView>(R.id.strong_number_list)
      // Three rows are expected: the entry text and one row per verse.
      assertTrue("list shown", awaitMain { texts(list).size == 3 })
      val rows = texts(list)
      println("Rows: $rows")
      assertEquals("Placeholder entry for Strong number G2316.", rows[0])
      assertTrue(rows[1].startsWith("John 1:1\nJohn 1:1 ") && rows[2].startsWith("John 1:2\nJohn 1:2 "))
      // Position 0 holds the entry text, so position 2 is the second verse row, John 1:2.
      list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
      val reading = follow(screen, ReadingActivity::class.java)
      // The tapped John 1:2 must be stored as current_verse "42,0,1".
      assertTrue(awaitMain { BibleDatabase(app).get("current_verse", "") == "42,0,1" })
      assertTrue(awaitMain { texts(reading.findViewById(R.id.toolbar)).any { it.contains("John") } })
    } finally {
      server.stop(0)
    }
  }
}
