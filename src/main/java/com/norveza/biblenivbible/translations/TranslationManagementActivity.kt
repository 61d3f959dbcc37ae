/*
 * Sets up translation management. onCreate inflates the layout, attaches the loading spinner and
 * translation list presenters to their views, loads a banner and gives the toolbar an up arrow.
 * The view model is the settings-aware presenter, and createPresenters returns the other two. All
 * three fields are read by these methods, so they must be set before onCreate.
 */
package com.norveza.biblenivbible.translations

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import app.arch.base.BasePresenter
import app.arch.base.MvpPresenter
import app.arch.base.ViewContract
import app.base.BaseSettingsAwareActivity
import app.base.SettingsAwarePresenter
import app.presenter.spinner.LoadingSpinnerPresenter
import app.presenter.spinner.LoadingSpinnerViewHolder
import app.translation.manage.TranslationViewModel
import app.translation.manage.TranslationListViewHolder
import app.translation.manage.TranslationPresenter
import com.norveza.biblenivbible.R

/**
 * Lists the installed and the available translations. Its three fields are set by
 * TranslationMembersInjector.
 */
class TranslationManagementActivity : BaseSettingsAwareActivity() {

    lateinit var viewModel: TranslationViewModel

    lateinit var loadingPresenter: LoadingSpinnerPresenter

    lateinit var presenter: TranslationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translation_management)
        loadingPresenter.attach(LoadingSpinnerViewHolder(findViewById(R.id.loading_spinner)))
        // Runs after setContentView, so the list view can be found by its id.
        presenter.attach(TranslationListViewHolder(findViewById(R.id.translation_list)))
        loadBanner(findViewById<FrameLayout>(R.id.ad_view_container))
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like back; returning true marks the event as handled.
        onBackPressed()
        return true
    }

    override fun createPresenters(): List<MvpPresenter<out ViewContract, out BasePresenter>> =
            listOf(loadingPresenter, presenter)

    override fun createPresenter(): SettingsAwarePresenter = viewModel
}
