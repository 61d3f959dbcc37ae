/*
 * Covers the bookmark, highlight and note list screens opened from the reading screen's drawer.
 * Helpers set marks through a verse row's icons and wait until that row's VerseItem reports the
 * mark, so each list opens on stored data. rows waits for a list's spinner to hide and joins each
 * child's texts with newlines. The tests check each list's contents and title, that a chosen sort
 * order is applied and kept, an empty list, and that tapping a bookmark or note returns to the
 * reading screen at that chapter, with the note's detail open.
 */
package com.norveza.biblenivbible.annotated

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.data.VerseIndex
import app.reading.verse.VerseItem
import app.ui.items.BaseViewHolder
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.annotated.bookmarks.BookmarksActivity
import com.norveza.biblenivbible.annotated.highlights.HighlightsActivity
import com.norveza.biblenivbible.annotated.notes.NotesActivity
import com.norveza.biblenivbible.annotated.toolbar.AnnotatedVersesToolbar
import com.norveza.biblenivbible.reading.ReadingActivity
import com.norveza.biblenivbible.reading.detail.VerseDetailViewLayout
import com.norveza.biblenivbible.ui.recyclerview.CommonRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.awaitMain
import testing.follow
import testing.launchToReading
import testing.openFromDrawer
import testing.startStubRoute
import testing.texts

@RunWith(RobolectricTestRunner::class)
class AnnotatedVersesTest {
  private val server = startStubRoute()
  private lateinit var reading: Activity

  @Before fun start() {
    reading = launchToReading()
    // Waits until the pager shows more than two texts, so verse rows exist for the helpers.
    check(awaitMain { texts(reading.findViewById(R.id.verse_view_pager)).size > 2 })
  }

  @After fun stop() = server.stop(0)

  /**
   * Returns v followed by all of its descendants, depth first.
   */
  private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

  /** The reading screen's row of [verse] and its item, once shown. */
  private fun row(verse: VerseIndex): Pair<View, VerseItem> {
    var found: Pair<View, VerseItem>? = null
    check(awaitMain {
      // Scans every RecyclerView inside the pager and pairs each child with its holder's item. It
      // keeps the first VerseItem whose verse index matches. A child whose holder is not a
      // BaseViewHolder would make the cast throw.
      found = views(reading.findViewById(R.id.verse_view_pager)).filterIsInstance<RecyclerView>()
        .flatMap { l -> (0 until l.childCount).map { l.getChildAt(it) to (l.getChildViewHolder(l.getChildAt(it)) as BaseViewHolder<*>).item } }
        .firstOrNull { (it.second as? VerseItem)?.verse?.verseIndex == verse }?.let { it.first to it.second as VerseItem }
      found != null
    }) { "no row $verse" }
    return found!!
  }

  private fun bookmark(verse: VerseIndex) {
    row(verse).first.findViewById<View>(R.id.bookmark).performClick()
    // Waits on the item's hasBookmark flag, so the mark has reached the row's data and not just
    // the click.
    check(awaitMain { row(verse).second.hasBookmark })
  }

  private fun highlight(verse: VerseIndex) {
    row(verse).first.findViewById<View>(R.id.highlight).performClick()
    check(awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
    // The highlight counts as set once the item's highlightColor is non-zero.
    check(awaitMain { row(verse).second.highlightColor != 0 })
  }

  private fun note(verse: VerseIndex, note: String) {
    row(verse).first.findViewById<View>(R.id.note).performClick()
    val detail = reading.findViewById<VerseDetailViewLayout>(R.id.verse_detail_view)
    // The panel must show this verse, written with one-based numbers: VerseIndex(0, 1, 3) appears
    // as " 2:4 ".
    check(awaitMain { detail.isOpen && detail.verseText.text.contains(" ${verse.chapterIndex + 1}:${verse.verseIndex + 1} ") })
    detail.noteText.setText(note)
    detail.saveNoteButton.performClick()
    check(awaitMain { row(verse).second.hasNote })
  }

  private fun showChapter(chapterIndex: Int) {
    // The pager's page index is the chapter index. The wait that follows lasts until that
    // chapter's first verse row is shown.
    reading.findViewById<ViewPager>(R.id.verse_view_pager).currentItem = chapterIndex
    row(VerseIndex(0, chapterIndex, 0))
  }

  private fun list(screen: Activity) = screen.findViewById<CommonRecyclerView>(R.id.verse_list)

  /** The rows' texts once the screen has loaded. */
  private fun rows(screen: Activity): List<String> {
    check(awaitMain { screen.findViewById<View>(R.id.loading_spinner).visibility == View.GONE })
    // This wait's result is not checked, so a list longer than the screen still returns whatever
    // children are laid out.
    awaitMain { list(screen).childCount == list(screen).adapter!!.itemCount }
    return (0 until list(screen).childCount).map { texts(list(screen).getChildAt(it)).joinToString("\n") }
  }

  @Test fun eachScreenListsItsVersesWithText() {
    bookmark(VerseIndex(0, 0, 1))
    highlight(VerseIndex(0, 0, 2))
    note(VerseIndex(0, 0, 0), "a note")
    val bookmarks = openFromDrawer(reading, R.id.action_bookmarks, BookmarksActivity::class.java)
    // VerseIndex(0, 0, 1) is listed as Gen 1:2, since the labels are one-based.
    assertEquals(listOf("Gen 1:2\nGenesis 1:2 A traveller rested by the river at noon."), rows(bookmarks))
    assertEquals("Bookmarks", bookmarks.findViewById<AnnotatedVersesToolbar>(R.id.toolbar).title)
    val highlights = openFromDrawer(reading, R.id.action_highlights, HighlightsActivity::class.java)
    assertEquals(listOf("Gen 1:3\nGenesis 1:3 The gate stood open and the road was long."), rows(highlights))
    val notes = openFromDrawer(reading, R.id.action_notes, NotesActivity::class.java)
    assertEquals(listOf("Gen 1:1\nGenesis 1:1 The morning light rose over the quiet hills.\na note"), rows(notes))
  }

  @Test fun sortOrderReordersAndIsKept() {
    bookmark(VerseIndex(0, 0, 0))
    // The pause gives the two bookmarks different timestamps, so newest-first order is defined.
    Thread.sleep(5)
    bookmark(VerseIndex(0, 0, 2))
    val first = openFromDrawer(reading, R.id.action_bookmarks, BookmarksActivity::class.java)
    // The default order follows verse position: Gen 1:1, then Gen 1:3.
    assertEquals(listOf("Gen 1:1", "Gen 1:3"), rows(first).map { it.substringBefore('\n') })
    val spinner = first.findViewById<AnnotatedVersesToolbar>(R.id.toolbar).menu.findItem(R.id.action_sort).actionView as Spinner
    // Sort position 1 is newest first, which puts Gen 1:3, bookmarked last, on top.
    spinner.setSelection(1)
    assertTrue(awaitMain { rows(first).map { it.substringBefore('\n') } == listOf("Gen 1:3", "Gen 1:1") })
    first.finish()
    // A new list screen after finishing the first must apply the saved order and show position 1
    // in its spinner.
    val again = openFromDrawer(reading, R.id.action_bookmarks, BookmarksActivity::class.java)
    assertEquals(listOf("Gen 1:3", "Gen 1:1"), rows(again).map { it.substringBefore('\n') })
    assertEquals(1, (again.findViewById<AnnotatedVersesToolbar>(R.id.toolbar).menu.findItem(R.id.action_sort).actionView as Spinner).selectedItemPosition)
  }

  @Test fun emptyListShowsNoRows() {
    assertEquals(emptyList<String>(), rows(openFromDrawer(reading, R.id.action_bookmarks, BookmarksActivity::class.java)))
  }

  @Test fun tapOnBookmarkOpensReadingAtThatVerse() {
    // The bookmark is set in chapter index 1, then the pager goes back to chapter 0, so the tap
    // has to move the pager.
    showChapter(1)
    bookmark(VerseIndex(0, 1, 2))
    showChapter(0)
    val bookmarks = openFromDrawer(reading, R.id.action_bookmarks, BookmarksActivity::class.java)
    check(rows(bookmarks).size == 1)
    list(bookmarks).getChildAt(0).performClick()
    reading = follow(bookmarks, ReadingActivity::class.java)
    // Page 1 is chapter index 1, i.e. Genesis 2. The row lookup then confirms the bookmarked verse
    // is shown.
    assertTrue(awaitMain { reading.findViewById<ViewPager>(R.id.verse_view_pager).currentItem == 1 })
    row(VerseIndex(0, 1, 2))
  }

  @Test fun tapOnNoteOpensReadingWithTheNoteShown() {
    showChapter(1)
    note(VerseIndex(0, 1, 3), "kept")
    showChapter(0)
    val notes = openFromDrawer(reading, R.id.action_notes, NotesActivity::class.java)
    check(rows(notes).size == 1)
    list(notes).getChildAt(0).performClick()
    reading = follow(notes, ReadingActivity::class.java)
    val detail = reading.findViewById<VerseDetailViewLayout>(R.id.verse_detail_view)
    assertTrue(awaitMain { detail.isOpen && detail.noteText.text.toString() == "kept" })
    // VerseIndex(0, 1, 3) is Genesis 2:4 in one-based numbering.
    assertTrue(detail.verseText.text.contains("Genesis 2:4"))
    assertEquals(1, reading.findViewById<ViewPager>(R.id.verse_view_pager).currentItem)
  }
}
