/*
 * Loads the Settings once in the background from storage, using defaults if loading throws, and
 * keeps the latest value in a conflated broadcast channel. Each save writes to storage and then
 * republishes, so collectors of getSettings see the current value and every later change.
 */
package app.repository

import app.data.Settings
import app.logger.Log
import app.annotation.storage.SettingsStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

class SettingsRepository(private val dataSource: SettingsStorage, dispatcher: CoroutineDispatcher = Dispatchers.Default) {
    companion object {
        private val TAG = SettingsRepository::class.java.simpleName
    }

    /**
     * Conflated, so it holds only the newest Settings and a late subscriber still receives it.
     */
    private val settingsChannel: BroadcastChannel<Settings> = ConflatedBroadcastChannel()

    init {
        GlobalScope.launch(dispatcher) {
            try {
                settingsChannel.offer(dataSource.loadSettings())
            } catch (e: Exception) {
                Log.e(TAG, "Failed to initialize settings", e)
                settingsChannel.offer(Settings.defaultSettings())
            }
        }
    }

    fun getSettings() = settingsChannel.asFlow()

    suspend fun saveSettings(item: Settings) {
        dataSource.saveSettings(item)
        // Published only after the save returns, so a save that throws leaves subscribers on the
        // old value.
        settingsChannel.offer(item)
    }
}
