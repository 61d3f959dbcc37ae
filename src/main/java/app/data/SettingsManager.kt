/*
 * Passes reading and saving straight to SettingsRepository; saveSettings takes a whole Settings
 * value, so change one field with copy first.
 */
package app.data

import app.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The settings front: every screen observes the settings here, and the settings screen saves them.
 */
class SettingsManager(private val settings: SettingsRepository) {

    fun observe(): Flow<Settings> = settings.getSettings()

    suspend fun saveSettings(item: Settings) {
        settings.saveSettings(item)
    }
}
