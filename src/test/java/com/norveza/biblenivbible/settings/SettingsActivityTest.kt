/*
 * Robolectric tests of the settings screen opened from the reading screen's drawer: switches and
 * font size are saved and applied to a new reading screen, backup and restore make a round trip
 * through document picks, a daily reminder alarm is set and cancelled, a broken restore fails
 * without harm, and the version row is checked. saved reads the stored settings synchronously.
 * provided uses reflection to read provider fields of the generated Dagger component, so tests
 * seed and check the same app-wide stores the screens use. pickDocument taps a row, checks the
 * requested intent action and returns a file Uri as the result.
 */
package com.norveza.biblenivbible.settings

import android.app.Activity
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.annotation.storage.BibleDatabase
import app.data.Bookmark
import app.data.AnnotationStore
import app.data.Highlight
import app.data.Settings
import app.data.Note
import app.data.ReadingProgressReader
import app.data.VerseIndex
import app.data.VerseRepository
import app.di.DaggerAppComponent
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.core.alarms.BootCompleteReceiver
import com.norveza.biblenivbible.reading.ReadingActivity
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.time.Duration
import java.util.Calendar
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import testing.app
import testing.awaitMain
import testing.launchToReading
import testing.openFromDrawer
import testing.startStubRoute
import testing.texts

/** Issue 12: the settings screen, opened from the reading screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
  private lateinit var server: HttpServer
  private lateinit var reading: Activity

  @Before fun start() { server = startStubRoute(); reading = launchToReading() }
  @After fun stop() = server.stop(0)

  private fun open() = openFromDrawer(reading, R.id.action_settings, SettingsActivity::class.java)
  private fun saved(s: SettingsActivity) = runBlocking { s.viewModel.model.getSettings() }
  private fun verseText(a: Activity) = a.findViewById<View>(R.id.verse_view_pager).findViewById<TextView>(R.id.text)
  @Suppress("UNCHECKED_CAST")
  private fun <T> provided(field: String): T = DaggerAppComponent::class.java.getDeclaredField(field)
    .run { isAccessible = true; (get(app.appComponent) as Provider<T>).get() }

  @Test fun switchesAndFontSizeAreKeptAndAppliedOnReadingScreen() {
    assertTrue(awaitMain { verseText(reading) != null })
    val normalSize = verseText(reading).textSize
    val s = open()
    // The screen has loaded the stored settings once keep-screen-on shows checked, which is its
    // starting state.
    assertTrue(awaitMain { s.findViewById<SwitchCompat>(R.id.keep_screen_on).isChecked })
    // Each pair holds a switch id and a test that becomes true after one click: keep-screen-on
    // turns off, and the other three turn on.
    val switches = listOf<Pair<Int, (Settings) -> Boolean>>(R.id.keep_screen_on to { !it.keepScreenOn },
      R.id.night_mode_on to { it.nightModeOn }, R.id.simple_reading_mode to { it.simpleReadingModeOn },
      R.id.hide_search_button to { it.hideSearchButton })
    for ((id, done) in switches) {
      s.findViewById<View>(id).performClick()
      // Waits until the stored value changes, not just the switch.
      assertTrue(awaitMain { done(saved(s)) })
    }
    s.findViewById<View>(R.id.font_size).performClick()
    assertTrue(awaitMain { ShadowDialog.getLatestDialog() is AlertDialog })
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 6, 6L)
    // Picking dialog item 6 stores scale 8, which later shows as 200% and doubles the verse text
    // size.
    assertTrue(awaitMain { saved(s).fontSizeScale == 8 })
    s.finish()

    val again = open()
    assertTrue(awaitMain { "200%" in texts(again.findViewById(R.id.font_size)) })
    // The reopened screen must show the saved states: keep-screen-on off and the other three on.
    assertEquals(listOf(false, true, true, true), switches.map { again.findViewById<SwitchCompat>(it.first).isChecked })

    // A new reading screen reads the saved settings when it is created.
    val next = Robolectric.buildActivity(ReadingActivity::class.java).setup().get()
    assertTrue("simple rows", awaitMain { next.findViewById<View>(R.id.verse_view_pager).findViewById<View>(R.id.index) != null })
    assertEquals(normalSize * 2, verseText(next).textSize, 0.01f)
    assertEquals(Color.BLACK, (next.window.decorView.background as ColorDrawable).color)
    assertFalse(next.window.decorView.keepScreenOn)
    // The hidden search button is checked only after a second of looper time has run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertFalse(next.findViewById<View>(R.id.search_button).isShown)
  }

  private fun pickDocument(s: SettingsActivity, row: Int, action: String, file: File) {
    s.findViewById<View>(row).performClick()
    val started = shadowOf(s).nextStartedActivityForResult
    assertEquals(action, started.intent.action)
    // Delivers an OK result with the file's Uri, as if the user had picked that document.
    shadowOf(s).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
  }

  @Test fun backupThenRestoreIntoFreshInstallBringsUserDataBack() {
    val v = VerseIndex(0, 0, 1)
    val bookmarks = provided<AnnotationStore<Bookmark>>("bookmarkStoreProvider")
    val highlights = provided<AnnotationStore<Highlight>>("highlightStoreProvider")
    val notes = provided<AnnotationStore<Note>>("noteStoreProvider")
    // Reads recorded progress as (book, chapter) pairs.
    fun progress() = runBlocking { provided<ReadingProgressReader>("readingProgressReaderProvider").readReadingProgress().chapters.map { it.bookIndex to it.chapterIndex } }
    runBlocking {
      // Distinct timestamps make each record exact, so the equality checks after restore also
      // compare them.
      bookmarks.put(Bookmark(v, 10L)); highlights.put(Highlight(v, Highlight.COLORS[1], 20L)); notes.put(Note(v, "my note", 30L))
      provided<VerseRepository>("verseRepositoryProvider").recordVerseRead(v)
    }
    val file = File(app.cacheDir, "backup.json")
    val s = open()
    pickDocument(s, R.id.backup, Intent.ACTION_CREATE_DOCUMENT, file)
    assertTrue("backup written", awaitMain { file.length() > 0 })
    assertTrue(awaitMain { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_backup_done) })

    // The database is closed before its file is deleted. deleteDatabase returns true only if the
    // file existed, which simulates a fresh install.
    provided<BibleDatabase>("bibleDatabaseProvider").close()
    assertTrue(app.deleteDatabase(BibleDatabase.NAME))
    // Confirms that the stores really are empty before the restore.
    assertTrue(runBlocking { bookmarks.load(0) }.isEmpty() && progress().isEmpty())
    pickDocument(s, R.id.restore, Intent.ACTION_OPEN_DOCUMENT, file)
    // Recording verse (0, 0, 1) as read shows up as chapter (0, 0) in progress.
    assertTrue("restored", awaitMain { progress() == listOf(0 to 0) })
    assertTrue(awaitMain { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_restore_done) })
    runBlocking {
      assertEquals(listOf(Bookmark(v, 10L)), bookmarks.load(0))
      assertEquals(listOf(Highlight(v, Highlight.COLORS[1], 20L)), highlights.load(0))
      assertEquals(listOf(Note(v, "my note", 30L)), notes.load(0))
    }
  }

  @Test fun reminderSchedulesDailyAlarmAtChosenTimeAndOffCancelsIt() {
    val s = open()
    val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    val boot = ComponentName(app, BootCompleteReceiver::class.java)
    s.findViewById<View>(R.id.reminder_button).performClick()
    // Turning the reminder on schedules exactly one alarm at once.
    assertEquals(1, alarms.scheduledAlarms.size)
    s.findViewById<View>(R.id.syvetia_notify_time).performClick()
    val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
    picker.updateTime(21, 30)
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // 21:30 is shown in 12-hour form.
    assertEquals("09:30 PM", s.findViewById<TextView>(R.id.syvetia_notify_time).text.toString())
    val alarm = alarms.scheduledAlarms.single()
    val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
    assertEquals(listOf(21, 30), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
    // The next trigger falls within one day from now, and the alarm repeats daily.
    assertTrue(alarm.triggerAtMs - System.currentTimeMillis() in 0..AlarmManager.INTERVAL_DAY)
    assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
    // The boot receiver is enabled while the reminder is on and disabled when it is turned off.
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(boot))

    s.findViewById<View>(R.id.reminder_button).performClick()
    assertTrue(alarms.scheduledAlarms.isEmpty())
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(boot))
    s.findViewById<View>(R.id.reminder_button).performClick()
    // Turning the reminder on again reuses the chosen time instead of a default.
    assertEquals(alarm.triggerAtMs, alarms.scheduledAlarms.single().triggerAtMs)
  }

  @Test fun restoreOfBrokenDocumentReportsFailureAndKeepsData() {
    val bookmarks = provided<AnnotationStore<Bookmark>>("bookmarkStoreProvider")
    runBlocking { bookmarks.put(Bookmark(VerseIndex(1, 2, 3), 10L)) }
    // A truncated JSON array, so parsing the document fails.
    val file = File(app.cacheDir, "broken.json").apply { writeText("{\"bookmarks\": [") }
    pickDocument(open(), R.id.restore, Intent.ACTION_OPEN_DOCUMENT, file)
    assertTrue(awaitMain { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_restore_failed) })
    // The failed restore must leave the existing bookmark unchanged.
    assertEquals(listOf(Bookmark(VerseIndex(1, 2, 3), 10L)), runBlocking { bookmarks.load(0) })
  }

  @Test fun versionRowShowsVersionName() {
    // The version row holds the label text followed by the version name.
    assertEquals(listOf(app.getString(R.string.settings_version), "1.0"), texts(open().findViewById(R.id.version)))
  }
}
