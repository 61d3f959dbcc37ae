/*
 * Cold flow: every collect() subscribes to the upstream states again and feeds each one through a
 * TranslationViewDataCollector, which gets this flow and, through it, the presenter.
 */
package app.translation.manage

import app.arch.base.ViewData
import app.ui.items.BaseItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The list interactor's states turned into list items, built by the presenter's listeners.
 */
class TranslationListFlow(
        private val upstream: Flow<ViewData<TranslationState>>,
        val presenter: TranslationPresenter
) : Flow<ViewData<List<BaseItem>>> {

    override suspend fun collect(collector: FlowCollector<ViewData<List<BaseItem>>>) {
        upstream.collect(TranslationViewDataCollector(collector, this))
    }
}
