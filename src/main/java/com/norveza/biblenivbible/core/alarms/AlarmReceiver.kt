/*
 * Posts a daily verse notification when the alarm broadcast arrives. onReceive filters on one
 * action string, then showSyveTiaNotification loads the verse list and picks today's entry. It
 * then makes sure the channel exists on Android O and later, and builds a notification that opens
 * SyveTiaActivity in a fresh task when tapped. The current time in seconds serves both as an
 * intent extra and as the notification id.
 */
package com.norveza.biblenivbible.core.alarms

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.syvetia.dayOfYear
import app.syvetia.loadDailyVerses
import app.data.SyveTia
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.syvetia.SyveTiaActivity

class AlarmReceiver : BroadcastReceiver() {

  fun showSyveTiaNotification(context: Context) {
    // Seconds rather than milliseconds, so the value can later be narrowed to an Int notification
    // id. Posts made in different seconds therefore get separate ids and do not replace one
    // another.
    val timestamp = System.currentTimeMillis() / 1000

    // get data
    var verse: SyveTia? = null
    // A null list, or one with no entry for the day, leaves verse null, and the text falls back
    // to the default message. dayOfYear is 1-based, the list 0-based, as on the daily verse screen.
    loadDailyVerses(context)?.apply {
      verse = this.getOrNull(dayOfYear() - 1)
    }

    // create intent to open SyveTiaActivity
    val intent = Intent(context, SyveTiaActivity::class.java)
    // These flags start SyveTiaActivity in a new task and clear any existing one. The new-task
    // flag is needed because a receiver's context has no activity task to start into.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    intent.putExtra("biblenivbible_notification_id", timestamp)
    val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)

    val notificationChannelId = "biblenivbible_daily_verse_channel"
    // Notification channels only exist from Android O. Creating a channel whose id already exists
    // does not add a second one, so running this on every alarm is harmless.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationChannel = NotificationChannel(
          notificationChannelId,
          "Verse of The Day",
          NotificationManager.IMPORTANCE_DEFAULT
      ).apply {
        description = "Notify Daily Verse"
      }
      val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(notificationChannel)
    }

    // Falls back when the list failed to load or has no entry for today's index.
    val message = verse?.verseText ?: "Default Message"
    val builder = NotificationCompat.Builder(context, notificationChannelId).apply {
      setSmallIcon(R.mipmap.ic_launcher_foreground)
      setContentTitle("Verse of The Day")
      setContentText(message)
      setContentIntent(pendingIntent)
      setAutoCancel(true)
      setStyle(NotificationCompat.BigTextStyle().bigText(message))
      priority = NotificationCompat.PRIORITY_MAX
    }
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Android replaces a posted notification that has the same id, so two alarms within the same
    // second would show only the later notification.
    notificationManager.notify(timestamp.toInt(), builder.build())
  }

  override fun onReceive(context: Context, intent: Intent) {
    // Any other action reaching this receiver is ignored.
    if (intent.action == "intent.action.alarm.biblenivbible.DAILY_VERSE") {
      showSyveTiaNotification(context)
    }
  }
}
