package app.translation.manage

import app.data.Translation

/**
 * What an error dialog's retry button retries: the download of second, or the list when it is null.
 */
class DialogHolder(
        val first: TranslationPresenter,
        val second: Translation?
)

fun confirm(first: TranslationPresenter, second: Translation?) {
    if (second == null) {
        first.model.loadTranslationList(true)
    } else {
        first.downloadTranslation(second)
    }
}
