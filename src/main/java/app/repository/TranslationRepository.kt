/*
 * Backs the current translation with a stored value that is saved to storage, and the installed
 * list with a stored value that is re-read from storage after each install. install streams the
 * download progress, then saves the translation and publishes the new list.
 */
package app.repository

import app.annotation.storage.TranslationStorage
import app.bible.translation.remote.HttpTranslationService
import app.data.Translation
import app.util.Clock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * The installed translations and the current one (its short name, "" before any is installed),
 * the list the download route offers, and installing a translation.
 */
class TranslationRepository(private val storage: TranslationStorage, private val service: HttpTranslationService) {
    private val currentTranslation =
            StoredValue({ storage.readCurrentTranslation() }, { storage.saveCurrentTranslation(it) })
    // Written by install only, through storage.saveTranslation.
    private val installedTranslations = StoredValue({ storage.readTranslations() }, {})

    fun currentTranslation(): Flow<String> = currentTranslation.flow()

    suspend fun saveCurrentTranslation(translation: String) = currentTranslation.set(translation)

    fun installedTranslations(): Flow<List<Translation>> = installedTranslations.flow()

    internal fun installedChannel() = installedTranslations.channel

    suspend fun fetchTranslations(): List<Translation> = service.fetchTranslations().map { Translation.of(it) }

    /**
     * Progress 0 to 100 while reading the translation, then 101 once it is installed. The first
     * translation installed becomes the current one.
     */
    fun install(item: Translation): Flow<Int> = channelFlow {
        val progress = Channel<Int>(Channel.CONFLATED)
        // Relays the conflated progress channel into the flow, so a slow collector sees only the
        // latest percent.
        val forward = launch { for (percent in progress) send(percent) }
        val data = service.fetchTranslation(progress, item.toInfo())
        // Closing the channel ends the relay loop, and joining makes every forwarded percent
        // arrive before the 100 sent next.
        progress.close()
        forward.join()
        send(100)
        storage.saveTranslation(data, Clock.currentTimeMillis())
        // Re-reads all translations from storage, so collectors see a list that includes the new
        // one.
        installedTranslations.set(storage.readTranslations())
        if (currentTranslation.get().isEmpty()) currentTranslation.set(item.shortName)
        send(101)
    }
}
