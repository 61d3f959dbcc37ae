/*
 * Shows the verses for one Strong number taken from the intent. Callers build the extras with
 * createExtras, and strongNumber reads them back under the same key. onCreate attaches the spinner
 * and list presenters to their views, loads a banner and sets up a toolbar with an up arrow. The
 * view model is the settings-aware presenter.
 */
package com.norveza.biblenivbible.strongnumber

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
import app.strongnumber.di.StrongNumberListViewHolder
import app.strongnumber.di.StrongNumberPresenter
import app.strongnumber.di.StrongNumberViewModel
import com.norveza.biblenivbible.R
import javax.inject.Inject

/**
 * Lists the verses of the Strong number given in the intent extras (see [createExtras]).
 */
class StrongNumberListActivity : BaseSettingsAwareActivity() {

    companion object {
        /**
         * Shared by createExtras and strongNumber, so the writer and the reader always use the
         * same key.
         */
        const val KEY_STRONG_NUMBER = "strong_number"

        fun createExtras(strongNumber: String): Bundle = Bundle().apply {
            putString(KEY_STRONG_NUMBER, strongNumber)
        }
    }

    @Inject
    lateinit var viewModel: StrongNumberViewModel

    @Inject
    lateinit var spinnerPresenter: LoadingSpinnerPresenter

    @Inject
    lateinit var presenter: StrongNumberPresenter

    /**
     * Read from the intent on every access. A missing extra yields an empty string instead of
     * null.
     */
    val strongNumber: String
        get() = intent.getStringExtra(KEY_STRONG_NUMBER) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout comes first, because the presenters attach to views found in it.
        setContentView(R.layout.activity_strong_number_list)
        spinnerPresenter.attach(LoadingSpinnerViewHolder(findViewById(R.id.loading_spinner)))
        presenter.attach(StrongNumberListViewHolder(findViewById(R.id.strong_number_list)))
        loadBanner(findViewById<FrameLayout>(R.id.ad_view_container))
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like back; returning true marks the event as handled.
        onBackPressed()
        return true
    }

    override fun createPresenter(): SettingsAwarePresenter = viewModel

    override fun createPresenters(): List<MvpPresenter<out ViewContract, out BasePresenter>> =
        listOf(spinnerPresenter, presenter)
}
