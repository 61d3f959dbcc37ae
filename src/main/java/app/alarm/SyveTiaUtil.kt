package app.alarm

import android.app.AlarmManager
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object SyveTiaUtil {

    /**
     * The Date is the calendar's time with milliseconds dropped by the format/parse round trip;
     * hour and minute only shape the string.
     */
    fun formatTimeAndDate(calendar: Calendar, hour: Int, minute: Int): Pair<Date, String>{
        val amPm = if (hour < 12) {
            "AM"
        } else {
            "PM"
        }

        // Hour is printed on the 12-hour clock, so 9 and 5 give "09:05 AM" and 21 and 5 "09:05 PM".
        val time = String.format("%02d:%02d %s", if (hour % 12 == 0) 12 else hour % 12, minute, amPm)
        val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        return Pair(dateFormat.parse(dateFormat.format(calendar.time))!!, time)
    }

    fun isSyveTiaEnabled(context: Context): Boolean{
        val prefs = context.getSharedPreferences("com.norveza.biblenivbible", Context.MODE_PRIVATE)
        val isSyveTiaNotifySet = prefs.getBoolean("daily_verse_notify_set", false)
        val isSyveTiaNotifyEnabled = prefs.getBoolean("daily_verse_notify_enable", false)
        // Both flags must be true; a missing key reads as false.
        return isSyveTiaNotifySet && isSyveTiaNotifyEnabled
    }

    fun getSyveTiaTime(context: Context): Long {
        val prefs = context.getSharedPreferences("com.norveza.biblenivbible", Context.MODE_PRIVATE)
        // Returns 0 when no time has been stored.
        return prefs.getLong("daily_verse_notify_time", 0)
    }

    fun nextTriggerTime(time: Long): Long {
        // Adds as many whole days as it takes to pass now, so the result is always in the future.
        return if (time < System.currentTimeMillis()) {
            time + ((System.currentTimeMillis() - time) / AlarmManager.INTERVAL_DAY + 1) * AlarmManager.INTERVAL_DAY
        } else {
            time
        }
    }
}
