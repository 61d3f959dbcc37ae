/*
 * Exposes app settings as properties backed by one private SharedPreferences file: daily-notify
 * flags, time and time text, and the last interstitial ad view time. Each getter reads its key,
 * falling back to false, 0 or null when the key is absent. Each setter writes one key with
 * apply(), so memory updates at once and disk later.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences

open class AppPreferences(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.norveza.biblenivbible", Context.MODE_PRIVATE)

    var isSyveTiaNotifyEnabled: Boolean
        get() = prefs.getBoolean(PREF_DAILY_NOTIFY_ENABLED, false)
        set(value) = prefs.edit().putBoolean(PREF_DAILY_NOTIFY_ENABLED, value).apply()

    var isSyveTiaNotifySet: Boolean
        get() = prefs.getBoolean(PREF_DAILY_NOTIFY_SET, false)
        set(value) = prefs.edit().putBoolean(PREF_DAILY_NOTIFY_SET, value).apply()

    var syveTiaNotifyTime: Long
        get() = prefs.getLong(PREF_DAILY_NOTIFY_TIME, 0)
        set(value) = prefs.edit().putLong(PREF_DAILY_NOTIFY_TIME, value).apply()

    var syveTiaNotifyTimeText: String?
        get() = prefs.getString(PREF_DAILY_NOTIFY_TIME_TEXT, null)
        set(value) = prefs.edit().putString(PREF_DAILY_NOTIFY_TIME_TEXT, value).apply()

    /**
     * A value of 0 means no view is recorded; the ad code treats 0 as never shown.
     */
    var interstitialAdViewTime: Long
        get() = prefs.getLong(PREF_INTERSTITIAL_AD_VIEW_TIME, 0)
        set(value) = prefs.edit().putLong(PREF_INTERSTITIAL_AD_VIEW_TIME, value).apply()

    companion object {
        private const val PREF_DAILY_NOTIFY_ENABLED = "daily_verse_notify_enable"
        private const val PREF_DAILY_NOTIFY_SET = "daily_verse_notify_set"
        private const val PREF_DAILY_NOTIFY_TIME = "daily_verse_notify_time"
        private const val PREF_DAILY_NOTIFY_TIME_TEXT = "daily_verse_notify_time_text"
        private const val PREF_INTERSTITIAL_AD_VIEW_TIME = "last_time_interstitial_ad_view"
    }
}
