/*
 * Exercises the verse detail panel of the reading screen. row finds a verse row on the page the
 * pager shows, select clicks it and waits for the panel to open with text, and marked reads
 * whether a row icon carries the red multiply filter. Bookmarks, highlights and notes set through
 * the panel or the row icons are checked on screen, then again after reopen builds a new
 * ReadingActivity. A stub server started with each test object feeds the Strong number download;
 * stopping it early produces the failure message.
 */
package app.reading.detail

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.annotation.storage.BibleDatabase
import app.data.Highlight
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.reading.ReadingActivity
import com.norveza.biblenivbible.reading.detail.VerseDetailViewLayout
import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.app
import testing.awaitMain
import testing.follow
import testing.launchToReading
import testing.startStubRoute

@RunWith(RobolectricTestRunner::class)
class VerseDetailTest {
  private val server = startStubRoute()
  /**
   * A marked row icon carries this filter; marked compares an icon's colorFilter with it.
   */
  private val red = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY)
  private lateinit var reading: Activity

  @Before fun launch() { reading = launchToReading() }
  @After fun stop() = server.stop(0)

  /** A verse row of the shown chapter, by default the first (Genesis 1:1). */
  private fun row(a: Activity = reading, position: Int = 0): View {
    val pager = a.findViewById<ViewGroup>(R.id.verse_view_pager)
    var row: View? = null
    check(awaitMain {
      // The shown page is the pager child whose left edge equals the pager's scrollX. Its verse
      // list yields the row at position, or null until it is laid out, so the condition stays
      // false and is tried again.
      row = (0 until pager.childCount).map(pager::getChildAt).firstOrNull { it.left == pager.scrollX }
        ?.findViewById<RecyclerView>(R.id.verse_list)?.findViewHolderForAdapterPosition(position)?.itemView
      row != null
    }) { "no verse row" }
    return row!!
  }

  private fun icon(id: Int, a: Activity = reading) = row(a).findViewById<ImageView>(id)
  private fun marked(id: Int, a: Activity = reading) = icon(id, a).colorFilter == red
  private fun detail(a: Activity = reading) = a.findViewById<VerseDetailViewLayout>(R.id.verse_detail_view)

  private fun select(a: Activity = reading): VerseDetailViewLayout {
    row(a).performClick()
    // Waits for both an open panel and non-empty verse text, so callers always see the selected
    // verse filled in.
    check(awaitMain { detail(a).isOpen && detail(a).verseText.text.isNotEmpty() }) { "detail not open" }
    return detail(a)
  }

  private fun reopen(): Activity {
    // Builds a new reading screen, so any mark seen afterwards was loaded again rather than kept
    // by the old views.
    reading = Robolectric.buildActivity(ReadingActivity::class.java).setup().get()
    return reading
  }

  private fun pickColour(index: Int) {
    var dialog: AlertDialog? = null
    check(awaitMain { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true })
    // Clicks the entry at index in the colour dialog's list.
    dialog!!.listView.performItemClick(null, index, index.toLong())
  }

  /**
   * Gives the view's background colour, or 0 when the background is not a ColorDrawable.
   */
  private fun bg(v: View) = (v.background as? ColorDrawable)?.color ?: 0

  @Test fun selectingVerseOpensDetailWithItsText() {
    val rowText = row().findViewById<TextView>(R.id.text).text.toString()
    val d = select()
    assertTrue(d.verseText.text.toString(), d.verseText.text.startsWith("Genesis 1:1 "))
    // The row's text must contain the detail text once its "Genesis 1:1 " prefix is removed.
    assertTrue(rowText.contains(d.verseText.text.removePrefix("Genesis 1:1 ")))
  }

  @Test fun bookmarkAddedAndRemovedInDetailShowsAndPersists() {
    select().bookmarkButton.performClick()
    // The panel's button label switches between "Bookmark" and "Remove bookmark" together with the
    // row icon's mark.
    assertTrue(awaitMain { detail().bookmarkButton.text == "Remove bookmark" && marked(R.id.bookmark) })
    reopen()
    assertTrue(marked(R.id.bookmark))
    select().bookmarkButton.performClick()
    assertTrue(awaitMain { detail().bookmarkButton.text == "Bookmark" && !marked(R.id.bookmark) })
    reopen()
    assertEquals("Bookmark", select().bookmarkButton.text)
    assertFalse(marked(R.id.bookmark))
  }

  @Test fun highlightColourPickedInDetailShowsAndPersists() {
    select().highlightButton.performClick()
    pickColour(2)
    assertTrue(awaitMain { bg(detail().verseText) == Highlight.COLORS[2] && marked(R.id.highlight) })
    reopen()
    assertTrue(marked(R.id.highlight))
    assertEquals(Highlight.COLORS[2], bg(select().verseText))
    detail().highlightButton.performClick()
    // Choosing entry 0 clears the highlight: the icon loses its mark, and after reopening the
    // verse text has no background colour.
    pickColour(0)
    assertTrue(awaitMain { !marked(R.id.highlight) })
    reopen()
    assertEquals(0, bg(select().verseText))
  }

  @Test fun noteSavedAndRemovedInDetailShowsAndPersists() {
    val d = select()
    d.noteText.setText("My note")
    d.saveNoteButton.performClick()
    assertTrue(awaitMain { marked(R.id.note) })
    reopen()
    assertTrue(marked(R.id.note))
    assertEquals("My note", select().noteText.text.toString())
    detail().removeNoteButton.performClick()
    assertTrue(awaitMain { !marked(R.id.note) })
    reopen()
    assertEquals("", select().noteText.text.toString())
  }

  @Test fun rowIconsSetBookmarkHighlightAndNote() {
    icon(R.id.bookmark).performClick()
    assertTrue(awaitMain { marked(R.id.bookmark) })
    icon(R.id.highlight).performClick()
    pickColour(1)
    assertTrue(awaitMain { marked(R.id.highlight) })
    icon(R.id.note).performClick()
    // The row's note icon opens the panel with the note field focused.
    assertTrue(awaitMain { detail().isOpen && detail().noteText.hasFocus() })
    detail().noteText.setText("Row note")
    detail().saveNoteButton.performClick()
    assertTrue(awaitMain { marked(R.id.note) })
    reopen()
    assertTrue(marked(R.id.bookmark) && marked(R.id.highlight) && marked(R.id.note))
    assertEquals("Remove bookmark", select().bookmarkButton.text)
  }

  @Test fun quickBookmarksOnThreeRowsAllShow() {
    (0..2).map { row(position = it).findViewById<View>(R.id.bookmark) }.forEach { it.performClick() }
    // Only the three clicks' tasks run; all three writes then end before the rows hear of the first.
    var launched = false
    // Posts a marker task and runs main-looper tasks one at a time until the marker runs. That
    // way, only the tasks queued before it, the three clicks' work, are run.
    Handler(Looper.getMainLooper()).post { launched = true }
    while (!launched) shadowOf(Looper.getMainLooper()).runOneTask()
    val db = BibleDatabase(app)
    // Polls through a separate database object, every 20 ms, until all three bookmark rows exist.
    while (db.query(BibleDatabase.BOOKMARKS, arrayOf(BibleDatabase.BOOK)).size < 3) Thread.sleep(20)
    Thread.sleep(100)
    assertTrue(awaitMain { (0..2).all { row(position = it).findViewById<ImageView>(R.id.bookmark).colorFilter == red } })
  }

  @Test fun strongNumbersDownloadedThenListedAndTapOpensList() {
    val d = select()
    // Genesis 1:1 must list three Strong numbers. They are compared sorted, so the order they are
    // shown in does not matter.
    assertTrue(awaitMain { d.strongNumbers.childCount == 3 })
    val rows = (0 until 3).map { d.strongNumbers.getChildAt(it) as TextView }
    assertEquals(listOf("H1254", "H430", "H7225"), rows.map { it.text.split(" ")[0] }.sorted())
    rows.first { it.text.startsWith("H430 ") }.performClick()
    val list = follow(reading, StrongNumberListActivity::class.java)
    // The started list screen receives the tapped number as its KEY_STRONG_NUMBER extra.
    assertEquals("H430", list.intent.getStringExtra(StrongNumberListActivity.KEY_STRONG_NUMBER))
  }

  @Test fun strongNumbersFailureIsShown() {
    // With the server down before the verse is selected, the download fails and no number rows may
    // appear.
    server.stop(0)
    val d = select()
    assertTrue(awaitMain { d.strongNumberStatus.text == "Strong numbers could not be downloaded" })
    assertEquals(0, d.strongNumbers.childCount)
  }

  @Test fun shareOffersVerseText() {
    val info = ResolveInfo().apply {
      nonLocalizedLabel = "Other"
      activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Send" }
    }
    // Registers a fake plain-text ACTION_SEND handler so the share chooser has a target.
    shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), info)
    val d = select()
    d.shareButton.performClick()
    // The started activity is the chooser, and the send intent inside it must carry the panel's
    // verse text.
    val chooser = shadowOf(reading).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(d.verseText.text.toString(), send.getStringExtra(Intent.EXTRA_TEXT))
  }

  @Test fun backClosesDetailFirst() {
    select()
    // Back with the panel open must close the panel and leave the reading screen running.
    reading.onBackPressed()
    assertFalse(detail().isOpen)
    assertFalse(reading.isFinishing)
  }
}
