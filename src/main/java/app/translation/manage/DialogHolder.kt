package app.translation.manage

import app.data.BookmarkItem

/**
 * What an error dialog's retry button retries: the download of second, or the list when it is null.
 */
class DialogHolder(
        val first: TranslationPresenter,
        val second: BookmarkItem?
)

fun confirm(first: TranslationPresenter, second: BookmarkItem?) {
    if (second == null) {
        first.model.loadTranslationList(true)
    } else {
        first.downloadTranslation(second)
    }
}
