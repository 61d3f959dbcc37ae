/*
 * Maps each ViewData of translation state to ViewData of list items and forwards it to delegate.
 * Loading passes through, error keeps its exception, and success becomes rows: downloaded
 * translations first, then, if any remain, a title header and the available ones. Each group is
 * sorted with the presenter's comparator. The presenter is read from owner on every emission, and
 * its activity supplies the header text.
 */
package app.translation.manage

import app.arch.base.Status
import app.arch.base.ViewData
import app.ui.items.BaseItem
import app.ui.items.TitleItem
import com.norveza.biblenivbible.R
import kotlinx.coroutines.flow.FlowCollector

internal class TranslationViewDataCollector(
        private val delegate: FlowCollector<ViewData<List<BaseItem>>>,
        private val owner: TranslationListFlow
) : FlowCollector<ViewData<TranslationState>> {

    override suspend fun emit(viewData: ViewData<TranslationState>) {
        val presenter = owner.presenter
        val newViewData = when (viewData.status) {
            Status.loading -> ViewData.loading()
            Status.error -> ViewData.error(exception = viewData.exception)
            Status.success -> {
                // A success result must carry the state. Null throws the error below.
                val data = viewData.data
                        ?: throw IllegalStateException("Missing translation list")
                val availableTranslations = data.availableTranslations.sortedWith(presenter.comparator)
                val downloadedTranslations = data.downloadedTranslations.sortedWith(presenter.comparator)
                val items = mutableListOf<BaseItem>()
                // Downloaded rows get open-translation listeners; available rows further down get
                // download listeners instead.
                items += buildTranslationItems(downloadedTranslations, data.currentTranslation, OpenTranslationClickListener(presenter), OpenTranslationLongClickListener(presenter))
                // The header is added only with rows under it, so when every translation is
                // downloaded the list holds just the downloaded rows.
                if (availableTranslations.isNotEmpty()) {
                    items += TitleItem(presenter.activity.getString(R.string.header_available_translations), false)
                    items += buildTranslationItems(availableTranslations, data.currentTranslation, DownloadTranslationClickListener(presenter), DownloadTranslationLongClickListener(presenter))
                }
                ViewData.success(items)
            }
            else -> error("Unsupported view data status: ${viewData.status}")
        }
        delegate.emit(newViewData)
    }

}
