package app.translation.manage

import app.data.BookmarkItem

class OpenTranslationClickListener(private val presenter: TranslationPresenter) : (BookmarkItem) -> Unit {
    override fun invoke(item: BookmarkItem) = presenter.selectTranslation(item)
}

class OpenTranslationLongClickListener(private val presenter: TranslationPresenter) : (BookmarkItem) -> Unit {
    override fun invoke(item: BookmarkItem) = presenter.selectTranslation(item)
}

class DownloadTranslationClickListener(private val presenter: TranslationPresenter) : (BookmarkItem) -> Unit {
    override fun invoke(item: BookmarkItem) = presenter.downloadTranslation(item)
}

class DownloadTranslationLongClickListener(private val presenter: TranslationPresenter) : (BookmarkItem) -> Unit {
    override fun invoke(item: BookmarkItem) = presenter.downloadTranslation(item)
}
