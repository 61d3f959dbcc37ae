/*
 * Robolectric tests that mark chapters as read by paging through the reading screen, then open the
 * reading progress screen from the drawer and check its summary text, per-book bars, chapter grid
 * and the jump back into reading. readChapters moves the pager and waits for each chapter's first
 * verse to render. summary, bookRow and cells read the rendered progress list, where child 0 is
 * the summary TextView and later children are book rows.
 */
package com.norveza.biblenivbible.progress

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.reading.verse.VersePositions
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.reading.ReadingActivity
import com.norveza.biblenivbible.splashscreen.SplashScreenActivity
import com.norveza.biblenivbible.ui.recyclerview.CommonRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.awaitMain
import testing.follow
import testing.launchToReading
import testing.openFromDrawer
import testing.startStubRoute
import testing.texts

@RunWith(RobolectricTestRunner::class)
class ReadingProgressTest {
  /**
   * JUnit makes a new instance for every test, so each test starts its own stub server here and
   * stops it in stop().
   */
  private val server = startStubRoute()

  @After fun stop() = server.stop(0)

  /** The reading screen after showing the given chapters (book, chapter, "Name c:1") in turn; Genesis 1 is shown at start. */
  private fun readChapters(vararg chapters: Triple<Int, Int, String>): Activity {
    val reading = launchToReading()
    val pager = reading.findViewById<ViewPager>(R.id.verse_view_pager)
    // check throws if awaitMain returns false, so a test fails early when Genesis 1 never renders
    // more than two verse texts.
    check(awaitMain { texts(pager).size > 2 })
    // Book and chapter indices are zero-based: Triple(0, 1, "Genesis 2:1") moves to Genesis 2, and
    // the test's wait only ends once that page shows its first verse.
    chapters.forEach { (book, chapter, first) ->
      pager.currentItem = VersePositions.positionOf(book, chapter)
      check(awaitMain { texts(pager).any { it.contains(first) } })
    }
    // Ten idle passes with short sleeps let work posted back to the main thread after the last
    // page change run before the caller opens the progress screen.
    repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
    return reading
  }

  private fun list(screen: Activity) = screen.findViewById<CommonRecyclerView>(R.id.reading_progress_list)

  private fun summary(screen: Activity): String {
    // More than one child means at least one book row has been laid out below the summary row.
    check(awaitMain { list(screen).childCount > 1 })
    return (list(screen).getChildAt(0) as TextView).text.toString()
  }

  private fun bookRow(screen: Activity, name: String): View {
    summary(screen)
    // Index 0 is skipped because it is the summary. first throws if the named book is not among
    // the currently attached rows.
    return (1 until list(screen).childCount).map { list(screen).getChildAt(it) }
      .first { it.findViewById<TextView>(R.id.book_name).text == name }
  }

  /**
   * Collects visible TextViews depth-first in child order, so hidden views never count as chapter
   * cells.
   */
  private fun cells(v: View): List<TextView> = when (v) {
    is TextView -> if (v.visibility == View.VISIBLE) listOf(v) else emptyList()
    is ViewGroup -> (0 until v.childCount).flatMap { cells(v.getChildAt(it)) }
    else -> emptyList()
  }

  @Test fun twoChaptersReadShowInSummaryAndOnTheBooksBar() {
    val reading = readChapters(Triple(0, 1, "Genesis 2:1"))
    val progress = openFromDrawer(reading, R.id.action_reading_progress, ReadingProgressActivity::class.java)
    // Genesis 1 is shown at start and Genesis 2 is paged to, giving 2 of 1189 chapters. No book is
    // complete yet. The message argument prints the real summary if the check fails.
    assertTrue(summary(progress), summary(progress).startsWith("Chapters read: 2 / 1189\nBooks read: 0 / 66"))
    // 2 / 1189 is about 0.168%, which shows as 0.2% with one decimal.
    assertTrue(summary(progress).endsWith("Progress: 0.2%"))
    val bar = bookRow(progress, "Genesis").findViewById<ReadingProgressBar>(R.id.reading_progress_bar)
    assertEquals("2 / 50", bar.text)
    // The bar holds an integer percent: 2 * 100 / 50 = 4.
    assertEquals(2 * 100 / 50, bar.progress)
    assertEquals("0 / 40", bookRow(progress, "Exodus").findViewById<ReadingProgressBar>(R.id.reading_progress_bar).text)
  }

  @Test fun withNothingReadShowsZero() {
    // The splash screen runs until it starts its next activity. The progress screen is then built
    // directly, so no chapter has been shown and nothing counts as read.
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
    check(awaitMain { shadowOf(splash).nextStartedActivity != null })
    val progress = Robolectric.buildActivity(ReadingProgressActivity::class.java).setup().get()
    assertEquals("Chapters read: 0 / 1189\nBooks read: 0 / 66\nOld Testament books read: 0 / 39\n" +
      "New Testament books read: 0 / 27\nProgress: 0.0%", summary(progress))
    assertEquals(0, bookRow(progress, "Genesis").findViewById<ReadingProgressBar>(R.id.reading_progress_bar).progress)
  }

  @Test fun oneChapterBooksCountAsReadPerTestament() {
    // Obadiah (book 30) and Jude (book 64) each have one chapter. Together with Genesis 1 that
    // makes 3 chapters and 2 whole books, one per testament.
    val reading = readChapters(Triple(30, 0, "Obadiah 1:1"), Triple(64, 0, "Jude 1:1"))
    val progress = openFromDrawer(reading, R.id.action_reading_progress, ReadingProgressActivity::class.java)
    assertTrue(summary(progress), summary(progress).startsWith("Chapters read: 3 / 1189\nBooks read: 2 / 66\n" +
      "Old Testament books read: 1 / 39\nNew Testament books read: 1 / 27"))
  }

  @Test fun tapOnBookExpandsItsChapters() {
    // With no arguments only Genesis 1 is shown before the progress screen opens.
    val progress = openFromDrawer(readChapters(), R.id.action_reading_progress, ReadingProgressActivity::class.java)
    val chapters = bookRow(progress, "Genesis").also { it.performClick() }.findViewById<View>(R.id.chapters)
    assertEquals(View.VISIBLE, chapters.visibility)
    // Chapter cells are labelled from 1, one per chapter, in order.
    assertEquals((1..50).map { "$it" }, cells(chapters).map { it.text.toString() })
  }

  @Test fun tapOnChapterOpensReadingThere() {
    val progress = openFromDrawer(readChapters(), R.id.action_reading_progress, ReadingProgressActivity::class.java)
    val row = bookRow(progress, "Exodus").also { it.performClick() }
    // Cell "5" is chapter index 4, which matches positionOf(1, 4) below.
    cells(row.findViewById(R.id.chapters)).first { it.text == "5" }.performClick()
    val reading = follow(progress, ReadingActivity::class.java)
    val pager = reading.findViewById<ViewPager>(R.id.verse_view_pager)
    assertTrue(awaitMain { pager.currentItem == VersePositions.positionOf(1, 4) })
    assertTrue(awaitMain { texts(pager).any { it.contains("Exodus 5:1") } })
  }
}
