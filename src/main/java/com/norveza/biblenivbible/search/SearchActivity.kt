/*
 * Wires the search screen. SearchViewModel is the settings-aware presenter, and three MVP
 * presenters each attach to one view found in activity_search. The fields must be set before the
 * base class calls createPresenter or createPresenters, and before onCreate attaches them.
 * onNewIntent handles a SEARCH intent delivered to the running screen by copying its query into
 * the toolbar field.
 */
package com.norveza.biblenivbible.search

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.arch.base.BasePresenter
import app.arch.base.MvpPresenter
import app.arch.base.ViewContract
import app.base.BaseSettingsAwareActivity
import app.base.SettingsAwarePresenter
import app.presenter.spinner.LoadingSpinnerPresenter
import app.presenter.spinner.LoadingSpinnerViewHolder
import app.search.SearchViewModel
import app.search.item.SearchResultListPresenter
import app.search.item.SearchResultViewHolder
import app.search.toolbar.SearchToolbarPresenter
import app.search.toolbar.SearchToolbarViewHolder
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.search.toolbar.SearchToolbar

/**
 * The search screen. Its fields are written by SearchActivity_MembersInjector, so they stay
 * non-private.
 */
class SearchActivity : BaseSettingsAwareActivity() {

    lateinit var viewModel: SearchViewModel
    lateinit var toolbarPresenter: SearchToolbarPresenter
    lateinit var loadingPresenter: LoadingSpinnerPresenter
    lateinit var resultListPresenter: SearchResultListPresenter

    /**
     * The view model is the only presenter here that the base class treats as settings-aware.
     */
    override fun createPresenter(): SettingsAwarePresenter = viewModel

    override fun createPresenters(): List<MvpPresenter<out ViewContract, out BasePresenter>> =
        listOf(toolbarPresenter, loadingPresenter, resultListPresenter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the attach calls look up their views by id in it.
        setContentView(R.layout.activity_search)
        toolbarPresenter.attach(SearchToolbarViewHolder(findViewById(R.id.toolbar)))
        loadingPresenter.attach(LoadingSpinnerViewHolder(findViewById(R.id.loading_spinner)))
        resultListPresenter.attach(SearchResultViewHolder(findViewById(R.id.search_result_list)))
        // The banner goes into the ad container of this same layout.
        loadBanner(findViewById<FrameLayout>(R.id.ad_view_container))
    }

    /**
     * A chosen suggestion comes back as a SEARCH intent; its query is put into the search field.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_SEARCH == intent.action) {
            // Only the text is placed, without submitting it. A missing extra is passed on as
            // null.
            findViewById<SearchToolbar>(R.id.toolbar).setQuery(intent.getStringExtra(SearchManager.QUERY))
        }
    }
}
