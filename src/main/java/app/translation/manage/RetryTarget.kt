/*
 * Holds what a retry needs. retry() chooses between reloading the list and downloading again from
 * the translation alone.
 */
package app.translation.manage

import app.data.Translation

/**
 * What an error dialog's retry button retries: the download of the translation, or the list when it is null.
 */
class RetryTarget(
        val presenter: TranslationPresenter,
        val translation: Translation?
)

fun retry(presenter: TranslationPresenter, translation: Translation?) {
    if (translation == null) {
        presenter.model.loadTranslationList(true)
    } else {
        presenter.downloadTranslation(translation)
    }
}
