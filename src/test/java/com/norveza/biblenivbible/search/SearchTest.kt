/*
 * Robolectric tests of search opened from the reading screen's drawer. Typed queries list verses
 * with the matched words in bold and larger, a submitted query comes back as a recent suggestion
 * that clearing history removes, a query with no match empties the list, and tapping a result
 * opens reading at that verse. type sets the query and waits until every row holds every word,
 * ignoring case, so rows left from an earlier query are never read.
 */
package com.norveza.biblenivbible.search

import android.app.SearchManager
import android.graphics.Typeface
import android.net.Uri
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import app.data.VerseIndex
import app.reading.verse.VersePositions
import app.search.item.SearchItem
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.reading.ReadingActivity
import com.norveza.biblenivbible.search.toolbar.SearchToolbar
import com.norveza.biblenivbible.ui.recyclerview.CommonRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.app
import testing.awaitMain
import testing.follow
import testing.launchToReading
import testing.openFromDrawer
import testing.startStubRoute
import testing.texts

@RunWith(RobolectricTestRunner::class)
class SearchTest {
  private val server = startStubRoute()
  private lateinit var search: SearchActivity

  @Before fun open() {
    val reading = launchToReading()
    check(awaitMain { texts(reading.findViewById(R.id.verse_view_pager)).size > 2 })
    search = openFromDrawer(reading, R.id.action_search, SearchActivity::class.java)
  }

  @After fun stop() = server.stop(0)

  private val list get() = search.findViewById<CommonRecyclerView>(R.id.search_result_list)
  private val searchView get() = search.findViewById<SearchToolbar>(R.id.toolbar).let { t ->
    (0 until t.childCount).map { t.getChildAt(it) }.first { it is SearchView } as SearchView }

  /**
   * Every result row is a TextView whose text is Spanned.
   */
  private fun rows(): List<Spanned> = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text as Spanned }

  private fun type(query: String, submit: Boolean = false): List<Spanned> {
    searchView.setQuery(query, submit)
    // Words are split on runs of whitespace after trimming, so "small    lamp" gives ["small",
    // "lamp"]. The awaitMain result is ignored, so on timeout whatever rows exist are returned.
    awaitMain { rows().isNotEmpty() && rows().all { r -> query.trim().split(Regex("\\s+")).all { r.contains(it, true) } } }
    return rows()
  }

  /** The query words in [row] that are set in bold and larger. */
  private fun marked(row: Spanned) = row.getSpans(0, row.length, StyleSpan::class.java)
    .filter { it.style == Typeface.BOLD && row.getSpanStart(it) > row.indexOf('\n') }
    .filter { s -> row.getSpans(row.getSpanStart(s), row.getSpanEnd(s), RelativeSizeSpan::class.java).any { it.sizeChange > 1f } }
    .map { row.subSequence(row.getSpanStart(it), row.getSpanEnd(it)).toString() }

  /**
   * Queries the provider's suggestion Uri with an empty selection argument and reads the query
   * column until the cursor runs out. use closes the cursor, and !! fails if the query returns
   * null.
   */
  private fun suggestions(): List<String> = app.contentResolver.query(
    Uri.parse("content://${RecentSearchProvider.AUTHORITY}/${SearchManager.SUGGEST_URI_PATH_QUERY}"),
    null, null, arrayOf(""), null)!!.use { c ->
    generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)) else null }.toList()
  }

  @Test fun typingListsVersesWithTheWordInBold() {
    val rows = type("lamp")
    assertTrue(rows.isNotEmpty())
    rows.forEach { assertEquals(it.toString(), listOf("lamp"), marked(it)) }
    // The first match comes from Genesis.
    assertTrue(rows[0].startsWith("Gen "))
  }

  @Test fun twoWordsWithExtraSpacesAreBothMarked() {
    val rows = type("small    lamp")
    assertTrue(rows.isNotEmpty())
    // sortedDescending puts "small" before "lamp", whatever order the spans appear in.
    rows.forEach { assertEquals(it.toString(), listOf("small", "lamp"), marked(it).sortedDescending()) }
  }

  @Test fun submittedQueryComesBackAsSuggestion() {
    type("wind", submit = true)
    assertTrue(awaitMain { suggestions() == listOf("wind") })
  }

  @Test fun clearHistoryEmptiesSuggestions() {
    type("wind", submit = true)
    check(awaitMain { suggestions().isNotEmpty() })
    val toolbar = search.findViewById<SearchToolbar>(R.id.toolbar)
    assertTrue(toolbar.menu.performIdentifierAction(R.id.action_clear_search_history, 0))
    assertTrue(awaitMain { suggestions().isEmpty() })
  }

  @Test fun queryWithNoMatchShowsEmptyList() {
    type("lamp")
    // No wait comes first, so the old "lamp" rows are still present. Both the adapter count and
    // the attached rows must then drop to zero.
    searchView.setQuery("lampx", false)
    assertTrue(awaitMain { list.adapter!!.itemCount == 0 && list.childCount == 0 })
  }

  @Test fun tapOnResultOpensReadingAtThatVerse() {
    // A reference query returns that verse as the first row.
    type("Exodus 3:4")
    val holder = list.getChildViewHolder(list.getChildAt(0))
    val verse = (holder as app.ui.items.BaseViewHolder<*>).item as SearchItem
    // Indices are zero-based, so Exodus 3:4 is VerseIndex(1, 2, 3).
    assertEquals(VerseIndex(1, 2, 3), verse.verseIndex)
    list.getChildAt(0).performClick()
    val reading = follow(search, ReadingActivity::class.java)
    val pager = reading.findViewById<ViewPager>(R.id.verse_view_pager)
    assertTrue(awaitMain { pager.currentItem == VersePositions.positionOf(verse.verseIndex) })
  }
}
