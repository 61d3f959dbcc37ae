/*
 * Reads and updates user settings, and moves backups of user data through streams. Each save
 * method reads the current snapshot from the first value the manager's flow emits, then writes a
 * copy with one field changed only when the value differs, so repeated identical calls cause no
 * write. Backup and restore convert between the exported text and UTF-8 bytes.
 */
package app.settings

import app.presenter.flow.RepositoryPresenter
import app.data.Settings
import app.data.SettingsManager
import app.data.UserDataManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import java.io.InputStream
import java.io.OutputStream

class SettingsInteractor(
    settingsManager: SettingsManager,
    private val userDataManager: UserDataManager,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryPresenter(settingsManager, dispatcher) {

    suspend fun getSettings(): Settings {
        // Suspends until the settings flow emits, then returns that first value and stops
        // collecting.
        return settingsManager.observe().first()
    }

    suspend fun saveFontSizeScale(fontSizeScale: Int) {
        val settings = getSettings()
        // For example, if the stored scale is 100, passing 100 saves nothing, while 120 saves a
        // copy with only the scale replaced.
        if (fontSizeScale != settings.fontSizeScale) {
            settingsManager.saveSettings(settings.copy(fontSizeScale = fontSizeScale))
        }
    }

    suspend fun saveKeepScreenOn(keepScreenOn: Boolean) {
        val settings = getSettings()
        if (keepScreenOn != settings.keepScreenOn) {
            settingsManager.saveSettings(settings.copy(keepScreenOn = keepScreenOn))
        }
    }

    suspend fun saveNightModeOn(nightModeOn: Boolean) {
        val settings = getSettings()
        if (nightModeOn != settings.nightModeOn) {
            settingsManager.saveSettings(settings.copy(nightModeOn = nightModeOn))
        }
    }

    suspend fun saveSimpleReadingModeOn(simpleReadingModeOn: Boolean) {
        val settings = getSettings()
        if (simpleReadingModeOn != settings.simpleReadingModeOn) {
            settingsManager.saveSettings(settings.copy(simpleReadingModeOn = simpleReadingModeOn))
        }
    }

    suspend fun saveHideSearchButton(hideSearchButton: Boolean) {
        val settings = getSettings()
        if (hideSearchButton != settings.hideSearchButton) {
            settingsManager.saveSettings(settings.copy(hideSearchButton = hideSearchButton))
        }
    }

    suspend fun backup(stream: OutputStream) {
        // Kotlin's toByteArray encodes as UTF-8 by default, which restore relies on when decoding.
        stream.write(userDataManager.exportBackup().toByteArray())
    }

    suspend fun restore(stream: InputStream) {
        // Reads the whole stream into memory before decoding, so the full backup text must fit in
        // memory.
        userDataManager.importBackup(stream.readBytes().toString(Charsets.UTF_8))
    }
}
