/*
 * Function objects that translation rows call with their translation on tap or long press. Both
 * open listeners select the translation, which finishes the screen. Both download listeners start
 * a download with a progress dialog, so a long press does what a tap does.
 */
package app.translation.manage

import app.data.Translation

class OpenTranslationClickListener(private val presenter: TranslationPresenter) : (Translation) -> Unit {
    override fun invoke(item: Translation) = presenter.selectTranslation(item)
}

class OpenTranslationLongClickListener(private val presenter: TranslationPresenter) : (Translation) -> Unit {
    override fun invoke(item: Translation) = presenter.selectTranslation(item)
}

class DownloadTranslationClickListener(private val presenter: TranslationPresenter) : (Translation) -> Unit {
    override fun invoke(item: Translation) = presenter.downloadTranslation(item)
}

class DownloadTranslationLongClickListener(private val presenter: TranslationPresenter) : (Translation) -> Unit {
    override fun invoke(item: Translation) = presenter.downloadTranslation(item)
}
