package app.data

import app.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The settings front: every screen observes the settings here, and the settings screen saves them.
 */
class Repository(private val settings: SettingsRepository) {

    fun observe(): Flow<Item> = settings.getSettings()

    fun items() = observe()

    fun observeSettings() = observe()

    suspend fun saveSettings(item: Item) {
        settings.saveSettings(item)
    }
}
