package app.translation.manage

import app.data.BookmarkItem

/**
 * The list screen's data, in the order TranslationListInteractor combines it: the selected
 * translation, the translations the download route offers, and the installed ones.
 */
data class TranslationState(
        val currentLanguageCode: String,
        val availableTranslations: List<BookmarkItem>,
        val downloadedTranslations: List<BookmarkItem>
)
