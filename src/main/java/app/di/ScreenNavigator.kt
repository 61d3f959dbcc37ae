/*
 * Maps a screen code to its activity, copies any extras onto the intent and starts that activity
 * from the given one. Launches from the splash screen start at once. Every other launch goes
 * through AdManager.showInterstitialThen, and the new screen opens from inside that callback.
 * Valid codes are the companion constants 0 to 11. Any other value throws IllegalArgumentException
 * before anything is started.
 */
package app.di

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.data.AdManager
import com.norveza.biblenivbible.aboutus.AboutUsActivity
import com.norveza.biblenivbible.annotated.bookmarks.BookmarksActivity
import com.norveza.biblenivbible.annotated.highlights.HighlightsActivity
import com.norveza.biblenivbible.annotated.notes.NotesActivity
import com.norveza.biblenivbible.chapterlist.ChapterListActivity
import com.norveza.biblenivbible.syvetia.SyveTiaActivity
import com.norveza.biblenivbible.progress.ReadingProgressActivity
import com.norveza.biblenivbible.reading.ReadingActivity
import com.norveza.biblenivbible.search.SearchActivity
import com.norveza.biblenivbible.settings.SettingsActivity
import com.norveza.biblenivbible.splashscreen.SplashScreenActivity
import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity
import com.norveza.biblenivbible.translations.TranslationManagementActivity

class ScreenNavigator(private val adManager: AdManager) {

  fun navigate(
    activity: Activity,
    screen: Int,
    args: Bundle? = null
  ) {
    // For example, screen 4 (BOOKMARKS_SCREEN) yields an explicit intent for BookmarksActivity,
    // while 12 falls to else and throws.
    val intent = when (screen) {
      READING_SCREEN -> Intent(activity, ReadingActivity::class.java)
      SEARCH_SCREEN -> Intent(activity, SearchActivity::class.java)
      TRANSLATIONS_SCREEN -> Intent(activity, TranslationManagementActivity::class.java)
      PROGRESS_SCREEN -> Intent(activity, ReadingProgressActivity::class.java)
      BOOKMARKS_SCREEN -> Intent(activity, BookmarksActivity::class.java)
      HIGHLIGHTS_SCREEN -> Intent(activity, HighlightsActivity::class.java)
      NOTES_SCREEN -> Intent(activity, NotesActivity::class.java)
      SETTINGS_SCREEN -> Intent(activity, SettingsActivity::class.java)
      STRONG_SCREEN -> Intent(activity, StrongNumberListActivity::class.java)
      CHAPTER_SCREEN -> Intent(activity, ChapterListActivity::class.java)
      DAILY_VERSE_SCREEN -> Intent(activity, SyveTiaActivity::class.java)
      ABOUT_US_SCREEN -> Intent(activity, AboutUsActivity::class.java)
      else -> throw IllegalArgumentException("Unknown screen - $screen")
    }

    if (args != null) {
      intent.putExtras(args)
    }

    // The splash screen skips the ad, so the first screen after launch appears without an
    // interstitial.
    if (activity is SplashScreenActivity) {
      activity.startActivity(intent)
    } else {
      // startActivity runs only if AdManager invokes this callback; if it never calls it, no
      // navigation happens.
      adManager.showInterstitialThen(activity) {
        activity.startActivity(intent)
      }
    }
  }

  /**
   * Callers pass these as the screen argument. The values must stay unique, because when takes the
   * first matching branch.
   */
  companion object {
    const val READING_SCREEN = 0
    const val SEARCH_SCREEN = 1
    const val TRANSLATIONS_SCREEN = 2
    const val PROGRESS_SCREEN = 3
    const val BOOKMARKS_SCREEN = 4
    const val HIGHLIGHTS_SCREEN = 5
    const val NOTES_SCREEN = 6
    const val SETTINGS_SCREEN = 7
    const val STRONG_SCREEN = 8
    const val CHAPTER_SCREEN = 9
    const val DAILY_VERSE_SCREEN = 10
    const val ABOUT_US_SCREEN = 11
  }
}
