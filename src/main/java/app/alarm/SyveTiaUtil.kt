package app.alarm

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object SyveTiaUtil {

    /**
     * The Date is the calendar's time with milliseconds dropped by the format/parse round trip;
     * hour and min only shape the string.
     */
    fun formatTimeAndDate(calendar: Calendar, hour: Int, min: Int): Pair<Date, String>{
        val AM_PM = if (hour < 12) {
            "AM"
        } else {
            "PM"
        }

        // Hour is printed as given, so 9 and 5 give "09:05 AM".
        val time = String.format("%02d:%02d %s", hour, min, AM_PM)
        val dtFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        return Pair(dtFormat.parse(dtFormat.format(calendar.time))!!, time)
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
        // Adds one day only once, so a stored time three days old still returns a past time.
        return if (time < System.currentTimeMillis()) {
            time + 86400000
        } else {
            time
        }
    }
}
