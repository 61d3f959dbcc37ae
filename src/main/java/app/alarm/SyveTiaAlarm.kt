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

    fun schedule(cxt: Context, time: Long) {
        // Make sure we are automatically started when the device boots.
        enableBootReceiver(cxt)
        val mgr = getAlarmManager(cxt)
        // Flag 0 creates or reuses the broadcast; it matches cancel2's lookup only because both
        // use request code 0 and the same action.
        val intent = getPendingIntent(cxt, 0)
        // Inexact repeat lets the system shift delivery; RTC_WAKEUP wakes the device at that
        // wall-clock time.
        mgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY , intent)
    }

    fun disableBootReceiver(cxt : Context) {
        val receiver = ComponentName(cxt, BootCompleteReceiver::class.java)
        val pm = cxt.packageManager
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
    }

    fun reschedule(cxt: Context) {
        // Uses the stored time, moved forward a day if it has already passed.
        schedule(cxt, SyveTiaUtil.nextTriggerTime(SyveTiaUtil.getSyveTiaTime(cxt)))
    }

    fun enableBootReceiver(cxt: Context) {
        val receiver = ComponentName(cxt, BootCompleteReceiver::class.java)
        val pm = cxt.packageManager
        pm?.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    }

    fun getAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    fun cancel2(cxt: Context) {
        // Disable the boot complete receiver so that we aren't started when the device comes alive.
        disableBootReceiver(cxt)
        // FLAG_NO_CREATE returns null when nothing was scheduled, so cancelling is skipped.
        val intent = getPendingIntent(cxt, PendingIntent.FLAG_NO_CREATE)
        intent?.let{
            getAlarmManager(cxt).cancel(it)
            it.cancel()
        }
    }

    fun getPendingIntent(cxt: Context, flag: Int): PendingIntent? {
        val intent = Intent(cxt.applicationContext, AlarmReceiver::class.java)
        intent.action = "intent.action.alarm.biblenivbible.DAILY_VERSE"
        return PendingIntent.getBroadcast(cxt.applicationContext, 0, intent, flag)
    }
}
