/*
 * Builds the settings screen. It initializes ads and creates the interstitial, sets up the toolbar
 * with an up arrow, and attaches SettingsViewModel to a view holder built from the layout's rows.
 * The presenter host is the injected SettingsHost. A flow from the view model's model applies each
 * new settings value to the window. Activity results go to the base class first, then to the view
 * model.
 */
package com.norveza.biblenivbible.settings

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.arch.base.BasePresenter
import app.arch.base.CompositePresenter
import app.arch.base.MvpPresenter
import app.arch.base.ViewContract
import app.base.BasePresenterActivity
import app.data.AdManager
import app.settings.SettingsViewHolder
import app.settings.SettingsViewModel
import app.settings.SettingsHost
import app.ui.dialog.contrastColor
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.norveza.biblenivbible.R
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The settings screen. It is not settings-aware, so it applies keep-screen-on and the night-mode
 * background itself; picked documents (backup, restore) go to the presenter.
 */
class SettingsActivity : BasePresenterActivity() {

    @Inject
    lateinit var host: SettingsHost

    @Inject
    lateinit var viewModel: SettingsViewModel

    @Inject
    lateinit var adManager: AdManager

    /** The interstitial that AdManager.showInterstitialThen reads for this screen. */
    lateinit var interstitialAd: InterstitialAd

    /**
     * Returns the injected host, so it can only be read after injection.
     */
    override val presenterHost: CompositePresenter
        get() = host

    override fun createPresenters(): List<MvpPresenter<out ViewContract, out BasePresenter>> =
        listOf(viewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ads are initialized before the interstitial is created. The completion callback does
        // nothing.
        MobileAds.initialize(this) { }
        // Assigned here, so interstitialAd must not be read before onCreate.
        interstitialAd = adManager.createInterstitial(this)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Each layout id maps to one holder field. This runs after setContentView so that every
        // findViewById finds its view.
        viewModel.attach(SettingsViewHolder(
            display = findViewById(R.id.display),
            fontSize = findViewById(R.id.font_size),
            keepScreenOn = findViewById(R.id.keep_screen_on),
            nightModeOn = findViewById(R.id.night_mode_on),
            reading = findViewById(R.id.reading),
            simpleReadingMode = findViewById(R.id.simple_reading_mode),
            hideSearchButton = findViewById(R.id.hide_search_button),
            backupRestore = findViewById(R.id.backup_restore),
            backup = findViewById(R.id.backup),
            restore = findViewById(R.id.restore),
            about = findViewById(R.id.about),
            rate = findViewById(R.id.rate),
            version = findViewById(R.id.version),
            reminderButton = findViewById(R.id.reminder_button),
            syveTia = findViewById(R.id.syvetia),
            syveTiaNotifyTitle = findViewById(R.id.syvetia_notify_title),
            syveTiaNotifyTime = findViewById(R.id.syvetia_notify_time)
        ))

        // Emissions without data, such as loading, are skipped by the let.
        viewModel.model.observeSettings().onEach {
            it.data?.let { settings ->
                window.decorView.apply {
                    keepScreenOn = settings.keepScreenOn
                    // Set on the decor view, so the colour fills the whole window behind the rows.
                    setBackgroundColor(settings.contrastColor)
                }
            }
        }.launchIn(scope)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like back; returning true marks the event as handled.
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is forwarded without filtering.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
