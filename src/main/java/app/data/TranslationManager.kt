/*
 * Keeps the offered list in a conflated channel, which holds only its latest value. It combines
 * that list with the installed flow, so the available list updates when either one changes.
 */
package app.data

import app.repository.TranslationRepository
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * The translation manager: installed translations, those the download route offers and are not
 * installed, and downloading one.
 */
class TranslationManager(private val translations: TranslationRepository) {
    /**
     * Holds nothing until fetchTranslations first offers a list. asFlow hands each new collector
     * the latest value held.
     */
    private val available: ConflatedBroadcastChannel<List<Translation>> = ConflatedBroadcastChannel()

    fun observeInstalledTranslations(): Flow<List<Translation>> = translations.installedTranslations()

    fun installedChannel(): BroadcastChannel<List<Translation>> = translations.installedChannel()

    /** Emits once fetchTranslations has run. */
    fun observeAvailableTranslations(): Flow<List<Translation>> =
            combine(available.asFlow(), observeInstalledTranslations()) { offered, installed ->
                offered.filter { item -> installed.none { it.shortName == item.shortName } }
            }

    /**
     * Reads the list from the download route unless it was read already and refresh is false; it
     * always offers a list, so observeAvailableTranslations emits again after each call.
     */
    suspend fun fetchTranslations(refresh: Boolean) {
        // valueOrNull is null before the first fetch, so the first call reads the route even when
        // refresh is false. Later calls with refresh false offer the held list again.
        available.offer(if (refresh || available.valueOrNull == null) translations.fetchTranslations() else available.value)
    }

    /** Progress 0 to 100 while downloading, then 101 once installed. */
    fun download(item: Translation): Flow<Int> = translations.install(item)

    /** Downloads and installs, returning when done. */
    suspend fun saveTranslation(item: Translation) {
        // The empty collect runs the install flow to its end and discards the progress values; any
        // error in the flow is thrown from here.
        download(item).collect {}
    }

    /** Installs the bundled translation, which becomes the current one, when none is installed. */
    suspend fun installBundledTranslation() {
        // first() takes the installed list as it is now; an empty list starts the bundled install,
        // and otherwise nothing happens.
        if (observeInstalledTranslations().first().isEmpty()) saveTranslation(Translation.BUNDLED)
    }
}
