package app.translation.manage

import app.data.Translation

/**
 * The list screen's data, in the order TranslationListInteractor combines it: the selected
 * translation, the translations the download route offers, and the installed ones.
 */
data class TranslationState(
        val currentTranslation: String,
        val availableTranslations: List<Translation>,
        val downloadedTranslations: List<Translation>
)
