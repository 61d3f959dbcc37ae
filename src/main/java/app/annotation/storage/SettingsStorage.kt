/*
 * Maps the Settings fields to five key-value entries, stored as text through BibleDatabase.get and
 * put on the IO dispatcher.
 */
package app.annotation.storage

import app.data.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each setting is one entry of the key-value table; a missing entry reads as its default.
 */
class SettingsStorage(private val database: BibleDatabase) {

    suspend fun loadSettings(): Settings = withContext(Dispatchers.IO) {
        val defaults = Settings.defaultSettings()
        // The default is turned into text so that a missing entry goes through the same parsing as
        // a stored one. toBoolean yields true only for "true" in any letter case, and toInt throws
        // NumberFormatException on text that is not an integer.
        fun read(key: String, default: Any) = database.get(key, default.toString())
        Settings(
                fontSizeScale = read(FONT_SIZE_SCALE, defaults.fontSizeScale).toInt(),
                keepScreenOn = read(KEEP_SCREEN_ON, defaults.keepScreenOn).toBoolean(),
                nightModeOn = read(NIGHT_MODE_ON, defaults.nightModeOn).toBoolean(),
                simpleReadingModeOn = read(SIMPLE_READING_MODE_ON, defaults.simpleReadingModeOn).toBoolean(),
                hideSearchButton = read(HIDE_SEARCH_BUTTON, defaults.hideSearchButton).toBoolean())
    }

    suspend fun saveSettings(item: Settings) = withContext(Dispatchers.IO) {
        // The five entries are written in one transaction, so a failure leaves all the previous
        // values in place.
        database.transaction {
            database.put(FONT_SIZE_SCALE, item.fontSizeScale.toString())
            database.put(KEEP_SCREEN_ON, item.keepScreenOn.toString())
            database.put(NIGHT_MODE_ON, item.nightModeOn.toString())
            database.put(SIMPLE_READING_MODE_ON, item.simpleReadingModeOn.toString())
            database.put(HIDE_SEARCH_BUTTON, item.hideSearchButton.toString())
        }
    }

    companion object {
        private const val FONT_SIZE_SCALE = "settings_font_size_scale"
        private const val KEEP_SCREEN_ON = "settings_keep_screen_on"
        private const val NIGHT_MODE_ON = "settings_night_mode_on"
        private const val SIMPLE_READING_MODE_ON = "settings_simple_reading_mode_on"
        private const val HIDE_SEARCH_BUTTON = "settings_hide_search_button"
    }
}
