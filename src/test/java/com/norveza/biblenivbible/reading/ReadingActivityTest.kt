/*
 * Robolectric tests of the main reading screen: the toolbar title, paging through chapters and
 * keeping the position across a restart, the chapter list, the translation drop-down with parallel
 * text, drawer navigation, the search button, simple reading mode, night mode and
 * back-twice-to-exit. Each test starts the stub server and launches the reading screen, then waits
 * until verses are shown. The helpers walk the view tree. all lists a view and every descendant in
 * preorder. shownPage picks the pager child whose left edge equals the pager's scroll offset,
 * which is the page on screen.
 */
package com.norveza.biblenivbible.reading

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.Spinner
import android.widget.TextView
import app.data.Translation
import com.google.android.material.navigation.NavigationView
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.aboutus.AboutUsActivity
import com.norveza.biblenivbible.annotated.bookmarks.BookmarksActivity
import com.norveza.biblenivbible.annotated.highlights.HighlightsActivity
import com.norveza.biblenivbible.annotated.notes.NotesActivity
import com.norveza.biblenivbible.chapterlist.ChapterListActivity
import com.norveza.biblenivbible.progress.ReadingProgressActivity
import com.norveza.biblenivbible.reading.toolbar.ReadingToolbar
import com.norveza.biblenivbible.reading.verse.VerseViewPager
import com.norveza.biblenivbible.search.SearchActivity
import com.norveza.biblenivbible.settings.SettingsActivity
import com.norveza.biblenivbible.syvetia.SyveTiaActivity
import com.norveza.biblenivbible.translations.TranslationManagementActivity
import com.sun.net.httpserver.HttpServer
import java.time.Duration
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
import testing.awaitMain
import testing.follow
import testing.launchToReading
import testing.startStubRoute
import testing.texts

@RunWith(RobolectricTestRunner::class)
class ReadingActivityTest {
  private lateinit var server: HttpServer
  private lateinit var reading: Activity
  /**
   * These getters look the view up on every use because some tests replace reading with a new
   * activity.
   */
  private val toolbar get() = reading.findViewById<ReadingToolbar>(R.id.toolbar)
  private val pager get() = reading.findViewById<VerseViewPager>(R.id.verse_view_pager)

  private fun all(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
  private fun await(what: String, done: () -> Boolean) = assertTrue(what, awaitMain(done))
  /**
   * ViewPager also keeps neighbouring pages as children, so the page on screen is found by
   * position. first throws if none lines up.
   */
  private fun shownPage(p: VerseViewPager) = texts(all(p).first { it.parent == p && it.left == p.scrollX })
  private fun openSettings(): SettingsActivity {
    // performIdentifierAction runs the drawer item as if it were tapped.
    reading.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.action_settings, 0)
    return follow(reading, SettingsActivity::class.java)
  }

  @Before fun start() {
    server = startStubRoute()
    reading = launchToReading()
    await("verses shown") { texts(pager).size > 2 }
  }

  @After fun stop() = server.stop(0)

  @Test fun showsCurrentChapterWithBookAndChapterInToolbar() {
    assertEquals("Gen 1", toolbar.title)
    await("Genesis 1 shown") { shownPage(pager).firstOrNull()?.contains("Genesis 1:1 ") == true }
  }

  @Test fun swipeShowsNextChapterAndPositionIsKeptAfterRestart() {
    // Pager positions count chapters across the whole Bible from 0. Position 1 is Genesis 2, 50 is
    // Exodus 1 (Genesis has 50 chapters), and 1188 is Revelation 22, the last of 1189.
    mapOf(1 to "Gen 2/Genesis 2:1 ", 50 to "Exod 1/Exodus 1:1 ", 1188 to "Rev 22/Revelation 22:1 ").forEach { (at, shown) ->
      pager.setCurrentItem(at, false)
      val (title, verse) = shown.split("/")
      await(shown) { toolbar.title == title && shownPage(pager).firstOrNull()?.contains(verse) == true }
    }
    // The screen is finished and a new one built, so position 1188 must come from saved state, not
    // from the old instance.
    reading.finish()
    reading = Robolectric.buildActivity(ReadingActivity::class.java).setup().get()
    await("kept") { pager.currentItem == 1188 && toolbar.title == "Rev 22" && shownPage(pager).isNotEmpty() }
  }

  @Test fun chapterListOpensFromToolbarAndTapShowsChapter() {
    toolbar.performClick()
    val chapters = follow(reading, ChapterListActivity::class.java)
    val list = chapters.findViewById<ExpandableListView>(R.id.chapter_list_view)
    // The list is ready once all 66 books are present as groups.
    await("books") { list.expandableListAdapter.groupCount == 66 }
    list.expandGroup(0)
    var cell: View? = null
    // After Genesis is expanded, the shown cell labelled "3" is the one to tap. isShown drops
    // cells of groups that are still collapsed.
    await("cell") { cell = all(list).firstOrNull { it is TextView && it.text == "3" && it.isShown }; cell != null }
    cell!!.performClick()
    // Chapter 3 is pager position 2, and the chapter list closes itself after the tap.
    await("chapter 3") { chapters.isFinishing && pager.currentItem == 2 && toolbar.title == "Gen 3" }
  }

  @Test fun dropDownListsTranslationsAndCheckedOneShowsParallel() {
    val spinner = all(toolbar).filterIsInstance<Spinner>().single()
    val a = spinner.adapter
    // Before any download, the drop-down holds only NIV and the entry that opens translation
    // management.
    assertEquals(listOf("NIV", reading.getString(R.string.more_translations)), (0 until a.count).map { a.getItem(it) })
    // Selecting the last entry opens the translation management screen.
    spinner.setSelection(a.count - 1)
    val manage = follow(reading, TranslationManagementActivity::class.java)
    manage.presenter.downloadTranslation(Translation("FRP", "Texte provisoire", "fr_FR", 24662, "FRP"))
    // Installing FRP adds a third entry, while the selection stays on NIV.
    await("FRP installed") { a.count == 3 && a.getItem(spinner.selectedItemPosition) == "NIV" }
    val frp = (0 until a.count).first { a.getItem(it) == "FRP" }
    // The checkbox in FRP's drop-down row turns on parallel text, so French verses appear
    // alongside NIV.
    a.getDropDownView(frp, null, spinner).findViewById<CheckBox>(R.id.checkbox).performClick()
    await("parallel") { shownPage(pager).any { it.contains("Genèse 1:1 ") } }
    spinner.setSelection(frp)
    // After FRP is selected, the shown page's first text starts with the French verse just after
    // its first line.
    await("FRP selected") { shownPage(pager).firstOrNull()?.substringAfter("\n")?.startsWith("Genèse 1:1 ") == true }
  }

  @Test fun drawerItemsOpenTheirScreens() {
    val menu = reading.findViewById<NavigationView>(R.id.nav_view).menu
    mapOf(R.id.action_search to SearchActivity::class.java, R.id.action_reading_progress to ReadingProgressActivity::class.java,
      R.id.action_verse_of_the_day to SyveTiaActivity::class.java, R.id.action_bookmarks to BookmarksActivity::class.java,
      R.id.action_highlights to HighlightsActivity::class.java, R.id.action_notes to NotesActivity::class.java,
      R.id.action_settings to SettingsActivity::class.java, R.id.action_about_us to AboutUsActivity::class.java
    ).forEach { (id, type) ->
      assertTrue(menu.performIdentifierAction(id, 0))
      // Each drawer item must start its own screen before the next item is tried.
      follow(reading, type)
    }
  }

  @Test fun searchButtonOpensSearchAndHidesWithSetting() {
    val button = reading.findViewById<View>(R.id.search_button)
    assertTrue(button.isShown)
    button.performClick()
    follow(reading, SearchActivity::class.java)
    openSettings().findViewById<View>(R.id.hide_search_button).performClick()
    // Each poll advances the looper 100 ms, so the changed setting can reach the reading screen.
    await("hidden") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); !button.isShown }
  }

  @Test fun simpleReadingModeChangesRows() {
    // Counts shown views with the given id inside the pager.
    fun rows(id: Int) = all(pager).count { it.id == id && it.isShown }
    // Normal rows show bookmark views. Simple mode hides them and shows index views instead.
    assertTrue(rows(R.id.bookmark) > 2)
    openSettings().findViewById<View>(R.id.simple_reading_mode).performClick()
    await("simple rows") { rows(R.id.bookmark) == 0 && rows(R.id.index) > 2 }
  }

  @Test fun nightModeColoursFollowSettingAfterStopAndStart() {
    val screen = Robolectric.buildActivity(ReadingActivity::class.java).setup()
    // The screen goes through stop and start before the setting changes, so night colours must
    // apply to a restarted screen.
    reading = screen.pause().stop().start().resume().get()
    openSettings().findViewById<View>(R.id.night_mode_on).performClick()
    val nav = reading.findViewById<NavigationView>(R.id.nav_view)
    await("night colours") { nav.itemTextColor?.defaultColor == reading.getColor(R.color.text_light_primary) }
  }

  @Test fun backTwiceExits() {
    // The first press arms exit. After three seconds the window has passed, so the second press
    // only arms it again, and the third press, within the window, finishes the screen.
    reading.onBackPressed()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    reading.onBackPressed()
    assertFalse("a press after two seconds only arms the exit", reading.isFinishing)
    reading.onBackPressed()
    assertTrue(reading.isFinishing)
  }
}
