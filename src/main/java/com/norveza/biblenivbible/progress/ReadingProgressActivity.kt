package com.norveza.biblenivbible.progress

import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.norveza.biblenivbible.R
import app.base.BaseSettingsAwareActivity
import app.base.SettingsAwarePresenter
import app.arch.base.BasePresenter
import app.arch.base.MvpPresenter
import app.arch.base.ViewContract
import app.presenter.spinner.LoadingSpinnerPresenter
import app.presenter.spinner.LoadingSpinnerViewHolder
import com.norveza.biblenivbible.infra.ui.LoadingSpinner
import com.norveza.biblenivbible.readingprogress.ReadingProgressListPresenter
import com.norveza.biblenivbible.readingprogress.ReadingProgressListViewHolder
import com.norveza.biblenivbible.readingprogress.ReadingProgressPresenter
import com.norveza.biblenivbible.ui.recyclerview.CommonRecyclerView

import javax.inject.Inject

/**
 * This screen lists reading progress. It pairs a settings-aware presenter with spinner and list
 * presenters bound to views.
 */
class ReadingProgressActivity : BaseSettingsAwareActivity() {

    @Inject
    lateinit var presenter: ReadingProgressPresenter

    @Inject
    lateinit var spinnerPresenter: LoadingSpinnerPresenter

    @Inject
    lateinit var listPresenter: ReadingProgressListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reading_progress)
        // Presenters are attached only after setContentView, because findViewById needs the
        // inflated layout.
        spinnerPresenter.attach(
            LoadingSpinnerViewHolder(
                findViewById<LoadingSpinner>(R.id.loading_spinner)
            )
        )
        listPresenter.attach(
            ReadingProgressListViewHolder(
                findViewById<CommonRecyclerView>(R.id.reading_progress_list)
            )
        )
        loadBanner(findViewById<FrameLayout>(R.id.ad_view_container))
        setupToolbar()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * This returns the same injected spinner and list presenters that onCreate attaches to their
     * views.
     */
    override fun createPresenters(): List<MvpPresenter<out ViewContract, out BasePresenter>> {
        return listOf(spinnerPresenter, listPresenter)
    }

    /**
     * The main presenter is kept apart from the list and spinner presenters and handed over as
     * the settings-aware one.
     */
    override fun createPresenter(): SettingsAwarePresenter {
        return presenter
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

}
