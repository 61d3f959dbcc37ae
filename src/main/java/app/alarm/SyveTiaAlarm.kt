/*
 * Schedules a daily repeating wake-up broadcast to AlarmReceiver and cancels it again, enabling
 * BootCompleteReceiver on schedule and disabling it on cancel. Both paths build the broadcast
 * through getPendingIntent, so they agree on request code 0 and the one action string. reschedule
 * reads the stored time from SyveTiaUtil and moves it to the next future occurrence before
 * scheduling.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.norveza.biblenivbible.core.alarms.AlarmReceiver
import com.norveza.biblenivbible.core.alarms.BootCompleteReceiver

object SyveTiaAlarm {

    fun schedule(context: Context, time: Long) {
        // Make sure we are automatically started when the device boots.
        enableBootReceiver(context)
        val alarmManager = getAlarmManager(context)
        // Flag 0 creates or reuses the broadcast; it matches cancel's lookup only because both
        // use request code 0 and the same action.
        val pendingIntent = getPendingIntent(context, 0)
        // Inexact repeating lets the system shift each delivery; RTC_WAKEUP counts in wall-clock
        // milliseconds and wakes the device.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY , pendingIntent)
    }

    fun disableBootReceiver(context : Context) {
        val receiver = ComponentName(context, BootCompleteReceiver::class.java)
        val packageManager = context.packageManager
        packageManager.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
    }

    fun reschedule(context: Context) {
        // A stored time from days ago is advanced by whole days, so its time of day is kept while
        // its date becomes the first one after now.
        schedule(context, SyveTiaUtil.nextTriggerTime(SyveTiaUtil.getSyveTiaTime(context)))
    }

    fun enableBootReceiver(context: Context) {
        val receiver = ComponentName(context, BootCompleteReceiver::class.java)
        val packageManager = context.packageManager
        // DONT_KILL_APP keeps the app process running while the component state changes.
        packageManager?.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    }

    fun getAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    fun cancel(context: Context) {
        // Disable the boot complete receiver so that we aren't started when the device comes alive.
        disableBootReceiver(context)
        // FLAG_NO_CREATE returns null when no matching broadcast exists, so cancelling before any
        // schedule only disables the boot receiver.
        val pendingIntent = getPendingIntent(context, PendingIntent.FLAG_NO_CREATE)
        pendingIntent?.let{
            getAlarmManager(context).cancel(it)
            // Cancelling the PendingIntent as well makes later FLAG_NO_CREATE lookups return null.
            it.cancel()
        }
    }

    fun getPendingIntent(context: Context, flag: Int): PendingIntent? {
        val intent = Intent(context.applicationContext, AlarmReceiver::class.java)
        // The action takes part in Intent matching, so changing it here would orphan alarms
        // scheduled with the old value.
        intent.action = "intent.action.alarm.biblenivbible.DAILY_VERSE"
        return PendingIntent.getBroadcast(context.applicationContext, 0, intent, flag)
    }
}
