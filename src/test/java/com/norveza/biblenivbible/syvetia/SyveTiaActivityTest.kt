/*
 * Tests the daily-verse screen against the bundled syvetia.json asset: the entry for today's day
 * of year gives the reference, verse text, thought and prayer, and each test compares the screen's
 * four text views with it. A stub route server runs around every test. The screen is reached from
 * the reading screen's drawer, from the notification that a fired SyveTiaAlarm posts, and its
 * reference tap leads to the reading screen. The boot test checks that a reboot reschedules the
 * reminder only when the notify preferences allow it.
 */
package com.norveza.biblenivbible.syvetia

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.alarm.SyveTiaAlarm
import app.annotation.storage.BibleDatabase
import app.data.AppPreferences
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.reading.ReadingActivity
import com.sun.net.httpserver.HttpServer
import java.util.Calendar
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.app
import testing.awaitMain
import testing.follow
import testing.launchToReading
import testing.openFromDrawer
import testing.startStubRoute
import testing.texts

/** Issue 13: the daily verse screen, its notification and the reminder after reboot. */
@RunWith(RobolectricTestRunner::class)
class SyveTiaActivityTest {
  private lateinit var server: HttpServer
  private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

  @Before fun start() { server = startStubRoute() }
  @After fun stop() = server.stop(0)

  /** Today's entry read straight from the asset: 1 January is entry 0. */
  private val today by lazy {
    // DAY_OF_YEAR starts at 1, so 1 February, day 32, reads entry 31.
    JSONArray(app.assets.open("syvetia.json").bufferedReader().readText())
      .getJSONObject(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1)
  }
  /**
   * The key order matches the view order in shown(), so the two lists compare pairwise.
   */
  private val expected get() = listOf("verse", "verseText", "thought", "prayer").map { today.getString(it) }
  private fun shown(a: Activity) =
    listOf(R.id.verse, R.id.verseContent, R.id.thoughtContent, R.id.prayerContent).map { a.findViewById<TextView>(it).text.toString() }
  private fun openScreen() = openFromDrawer(launchToReading(), R.id.action_verse_of_the_day, SyveTiaActivity::class.java)

  @Test fun drawerOpensTodaysVerseThoughtAndPrayer() {
    val screen = openScreen()
    assertTrue(awaitMain { shown(screen) == expected })
    println("Daily verse: ${shown(screen)}")
  }

  @Test fun tapOnReferenceOpensReadingScreenAtThatVerse() {
    val screen = openScreen()
    assertTrue(awaitMain { shown(screen) == expected })
    screen.findViewById<View>(R.id.verse).performClick()
    val reading = follow(screen, ReadingActivity::class.java)
    // The asset counts book, chapter and verse from 1 while current_verse counts from 0: bookIndex
    // 43, chapterIndex 3 and verseIndex "16-17" must be stored as "42,2,15".
    val book = today.getInt("bookIndex") - 1
    val chapter = today.getInt("chapterIndex")
    // For a range such as "16-17" only the first verse is kept; a single "16" passes through
    // unchanged.
    val verse = today.getString("verseIndex").substringBefore("-").toInt()
    assertEquals("$book,${chapter - 1},${verse - 1}", BibleDatabase(app).get("current_verse", ""))
    // Drops the trailing "chapter:verse" part, keeping book names that contain spaces, so "1 John
    // 3:16" gives "1 John".
    val name = today.getString("verse").substringBeforeLast(" ")
    val pager = reading.findViewById<View>(R.id.verse_view_pager)
    assertTrue(awaitMain { texts(pager).any { it.contains("\n$name $chapter:$verse ") } })
    val row = texts(pager).first { it.contains("\n$name $chapter:$verse ") }
    // The row text before its first colon, such as "John 3" for a row starting "John 3:16", must
    // be the toolbar title.
    assertEquals(row.substringBefore(":"), reading.findViewById<Toolbar>(R.id.toolbar).title)
  }

  @Test fun alarmPostsNotificationWithTodaysEntryThatOpensTheScreen() {
    SyveTiaAlarm.schedule(app, System.currentTimeMillis())
    // single() requires exactly one scheduled alarm, and fireAlarm delivers its PendingIntent.
    alarms.fireAlarm(alarms.scheduledAlarms.single())
    // Running the main looper lets the receiver handle the alarm and post the notification.
    shadowOf(Looper.getMainLooper()).idle()
    val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    assertEquals(today.getString("verseText"), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    // savedIntent recovers the intent inside the notification's PendingIntent, so the test can
    // start the activity with it.
    val open = shadowOf(notification.contentIntent).savedIntent
    assertEquals(SyveTiaActivity::class.java.name, open.component!!.className)
    val screen = Robolectric.buildActivity(SyveTiaActivity::class.java, open).setup().get()
    assertTrue(awaitMain { shown(screen) == expected })
  }

  @Test fun bootCompletedReschedulesOnlyWhenReminderIsOn() {
    val prefs = AppPreferences(app)
    prefs.isSyveTiaNotifySet = true
    // A time three days back at 07:15, so the reschedule must move it forward to the next 07:15
    // instead of keeping a past date.
    prefs.syveTiaNotifyTime = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -3); set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 15) }.timeInMillis
    SyveTiaAlarm.schedule(app, prefs.syveTiaNotifyTime)
    fun reboot(): List<Calendar> {
      // Alarms do not survive a reboot, so all are cancelled first and only what the boot receiver
      // schedules is counted.
      alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
      app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
      shadowOf(Looper.getMainLooper()).idle()
      return alarms.scheduledAlarms.map { a -> Calendar.getInstance().apply { timeInMillis = a.triggerAtMs } }
    }
    // With only isSyveTiaNotifySet true, boot must schedule nothing.
    assertEquals(emptyList<Calendar>(), reboot())
    prefs.isSyveTiaNotifyEnabled = true
    val at = reboot().single()
    assertEquals(listOf(7, 15), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
    // At 10:00 the next 07:15 is 21 h 15 min away and at 06:00 it is 1 h 15 min away; both fall
    // within a day.
    assertTrue(at.timeInMillis - System.currentTimeMillis() in 0..AlarmManager.INTERVAL_DAY)
  }
}
