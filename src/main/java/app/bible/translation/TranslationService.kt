/*
 * Lists the offered translations and fetches one of them, reporting read progress on a channel as
 * it goes.
 */
package app.bible.translation

import kotlinx.coroutines.channels.SendChannel

interface TranslationService {

    suspend fun fetchTranslations(): List<TranslationInfo>

    /**
     * Sends the progress, 0 to 100, on chan while it reads the translation.
     */
    suspend fun fetchTranslation(chan: SendChannel<Int>, translation: TranslationInfo): TranslationData
}
