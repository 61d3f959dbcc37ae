/*
 * Runs the reading screen: a navigation drawer, four presenters attached to views from the layout,
 * and a bottom-sheet audio player backed by a bound AudioService. onCreate finds the views and
 * attaches the presenters before it observes the view model, and the player sheet starts hidden.
 * onStart binds to the service only if it is already running, and onStop unbinds it. Tapping the
 * audio button asks the view model for chapter audio, and the view model's currentEpisode observer
 * then starts the service. Playback events from the service update playerState, and a Cancelled
 * event tears the service down.
 */
package com.norveza.biblenivbible.reading

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.di.ScreenNavigator
import app.arch.base.BasePresenter
import app.arch.base.MvpPresenter
import app.arch.base.ViewContract
import app.base.BaseSettingsAwareActivity
import app.base.SettingsAwarePresenter
import app.data.showRatingDialog
import app.playback.PlaybackEvent
import app.reading.ReadingViewModel
import app.reading.detail.VerseDetailViewHolder
import app.reading.detail.VerseDetailPresenter
import app.reading.search.SearchButtonPresenter
import app.reading.search.SearchButtonViewHolder
import app.reading.toolbar.ReadingToolbarPresenter
import app.reading.toolbar.ReadingToolbarViewHolder
import app.reading.verse.VersePagerViewHolder
import app.reading.verse.VersePresenter
import app.ui.dialog.AlertDialogs
import app.ui.dialog.ToastHelper
import app.shared.core.util.AppStartHooks
import app.shared.core.util.NetworkUtils
import app.util.isServiceRunning
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.core.player.AudioService
import com.norveza.biblenivbible.reading.chapter.ReadingDrawerLayout
import com.norveza.biblenivbible.reading.detail.VerseDetailViewLayout
import com.norveza.biblenivbible.reading.search.AudioFloatingActionButton
import com.norveza.biblenivbible.reading.toolbar.ReadingToolbar
import com.norveza.biblenivbible.reading.verse.VerseViewPager
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import javax.inject.Inject
import app.logger.Log

/**
 * The class-wide suppression covers openScreen, which is always called with constant screen ids and
 * message ids.
 */
@Suppress("SameParameterValue")
class ReadingActivity : BaseSettingsAwareActivity(), NavigationView.OnNavigationItemSelectedListener {

    companion object {
        /**
         * onCreate reads this key and calls viewModel.openNote, so the key string must match the
         * one read there.
         */
        fun createOpenNoteExtras(): Bundle {
            val result = Bundle()
            result.putBoolean("com.norveza.biblenivbible.KEY_OPEN_NOTE", true)
            return result
        }
    }

    /**
     * Also returned by createPresenter; supplies night mode, the current episode, note opening and
     * chapter audio loading.
     */
    @Inject internal lateinit var viewModel: ReadingViewModel

    /**
     * The four presenters below are attached to their view holders in onCreate and handed to the
     * base class by createPresenters.
     */
    @Inject internal lateinit var toolbarPresenter: ReadingToolbarPresenter

    @Inject internal lateinit var searchPresenter: SearchButtonPresenter

    @Inject internal lateinit var versePresenter: VersePresenter

    @Inject internal lateinit var detailPresenter: VerseDetailPresenter

    @Inject internal lateinit var navigator: ScreenNavigator

    /**
     * Non-null only between onServiceConnected and disconnect, unbind or stop.
     */
    private var audioService: AudioService? = null

    /** True from bindService until unbindService, connected or not. */
    private var serviceBound = false

    /**
     * startPlayback reloads audio unless this is Playing or Paused, so it is cleared whenever the
     * connection ends.
     */
    private var playerState: PlaybackEvent? = null

    /**
     * Armed by a back press that does not exit and cleared by a callback posted two seconds later.
     */
    var exitPending: Boolean = false

    /**
     * Synced in onPostCreate and told of configuration changes so the toolbar's drawer icon
     * matches the drawer state.
     */
    private lateinit var drawerToggle: ActionBarDrawerToggle

    private lateinit var drawerLayout: ReadingDrawerLayout

    private lateinit var navigationView: NavigationView

    private lateinit var audioButton: AudioFloatingActionButton

    private lateinit var playerView: PlayerView

    private lateinit var playerOverlay: ConstraintLayout

    private lateinit var playerHeader: ConstraintLayout

    private lateinit var titleTextView: TextView

    private lateinit var closePlayerButton: AppCompatImageButton

    private val serviceConnection = object : ServiceConnection {

        // The cast requires the binder to be an AudioService.LocalBinder; any other type, or null,
        // throws here.
        override fun onServiceConnected(name: ComponentName, service: IBinder?) {
            audioService = (service as AudioService.LocalBinder).getService()
            playerView.player = service.getPlayer()
            // Observed with the activity as lifecycle owner; unbindAudioService removes the observer,
            // so each connection has one.
            audioService?.getPlaybackEventsLive()?.observe(this@ReadingActivity, Observer {
                playerState = it
                // A Cancelled event hides the sheet, pauses, unbinds and stops the service, and
                // unbinding removes this observer.
                if (playerState is PlaybackEvent.Cancelled) {
                    stopAudioService()
                }
            })
        }

        // serviceBound stays true here, so onStop still calls unbindService for this connection.
        override fun onServiceDisconnected(name: ComponentName) {
            audioService = null
            playerState = null
        }
    }

    /**
     * Unknown items return false, so the drawer does not treat them as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerLayout.closeDrawerIfOpen()

        when (item.itemId) {
            R.id.action_search -> {
                openScreen(ScreenNavigator.SEARCH_SCREEN, R.string.dialog_navigate_to_search_error)
            }
            R.id.action_reading_progress -> {
                openScreen(ScreenNavigator.PROGRESS_SCREEN, R.string.dialog_navigate_to_reading_progress_error)
            }
            R.id.action_verse_of_the_day -> {
                openScreen(ScreenNavigator.DAILY_VERSE_SCREEN, R.string.dialog_navigate_to_reading_progress_error)
            }
            R.id.action_bookmarks -> {
                openScreen(ScreenNavigator.BOOKMARKS_SCREEN, R.string.dialog_navigate_to_bookmarks_error)
            }
            R.id.action_highlights -> {
                openScreen(ScreenNavigator.HIGHLIGHTS_SCREEN, R.string.dialog_navigate_to_highlights_error)
            }
            R.id.action_notes -> {
                openScreen(ScreenNavigator.NOTES_SCREEN, R.string.dialog_navigate_to_notes_error)
            }
            R.id.action_settings -> {
                openScreen(ScreenNavigator.SETTINGS_SCREEN, R.string.dialog_navigate_to_settings_error)
            }
            R.id.action_about_us -> {
                openScreen(ScreenNavigator.ABOUT_US_SCREEN, R.string.dialog_navigate_to_settings_error)
            }
            else -> return false
        }
        return true
    }

    /**
     * Short-circuiting closes the drawer only when no detail was open, and exitPending is checked
     * last.
     */
    override fun onBackPressed() {
        // Exits only on a second press within two seconds that neither the detail view nor the drawer consumed
        if (!detailPresenter.closeDetailIfOpen() && !drawerLayout.closeDrawerIfOpen() && exitPending) {
            super.onBackPressed()
            return
        }

        // A press that closed the detail view or the drawer also reaches this point, so it shows
        // the toast and arms the exit as well.
        exitPending = true
        ToastHelper.showToast(this, "Please press again to exit")
        // For example, a press at 0 s shows the toast, a second press at 1.5 s exits, and a press
        // at 2.5 s only shows the toast again.
        Handler().postDelayed({ exitPending = false }, 2000)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reading)

        val toolbar = findViewById<ReadingToolbar>(R.id.toolbar)

        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.nav_view)
        audioButton = findViewById(R.id.floatingButton)

        // The two zeros are the string resources for the drawer's open and close accessibility
        // descriptions.
        drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0)
        drawerLayout.addDrawerListener(drawerToggle)

        navigationView.setNavigationItemSelectedListener(this)

        playerView = findViewById(R.id.playerView)
        playerOverlay = findViewById(R.id.playerOverlayContainerConstraintLayout)
        playerHeader = findViewById(R.id.playerHeader)
        titleTextView = findViewById(R.id.titleTextView)
        closePlayerButton = findViewById(R.id.closePlayer)

        toolbarPresenter.attach(ReadingToolbarViewHolder(toolbar))

        searchPresenter.attach(SearchButtonViewHolder(findViewById(R.id.search_button)))

        versePresenter.attach(VersePagerViewHolder(findViewById<VerseViewPager>(R.id.verse_view_pager)))

        detailPresenter.attach(VerseDetailViewHolder(findViewById<VerseDetailViewLayout>(R.id.verse_detail_view)))

        // A missing extra defaults to false, so a normal launch does not open a note.
        if (intent.getBooleanExtra("com.norveza.biblenivbible.KEY_OPEN_NOTE", false)) {
            viewModel.openNote()
        }

        setupNavHeaderAndClicks()

        observeViewModel()

        setupBottomSheetCallback()

        hidePlayerSheet()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle.syncState()
    }

    /**
     * Binding only to a running service reconnects to playback already in progress without
     * creating the service. The sheet is hidden on every start, even while audio plays.
     */
    override fun onStart() {
        super.onStart()
        showRatingDialog(this)

        if (isServiceRunning(applicationContext, AudioService::class.java.name)) {
            bindAudioService()
        }

        playerView.showController()

        hidePlayerSheet()

        audioButton.show()

        AppStartHooks.run()
    }

    /**
     * Unbinding does not stop a service started with startService; only stopAudioService stops it.
     */
    override fun onStop() {
        unbindAudioService()
        super.onStop()
    }

    /**
     * Hands the base class the same four presenters attached in onCreate.
     */
    override fun createPresenters(): List<MvpPresenter<out ViewContract, out BasePresenter>> =
        listOf(toolbarPresenter, searchPresenter, versePresenter, detailPresenter)

    override fun createPresenter(): SettingsAwarePresenter = viewModel

    /**
     * Hiding requires isHideable to be true, so this re-enables it after showPlayerSheet turned it
     * off.
     */
    private fun hidePlayerSheet() {
        val sheetBehavior = BottomSheetBehavior.from(playerOverlay)
        sheetBehavior.isHideable = true
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * With isHideable false the user cannot swipe the expanded sheet away, so only the header tap
     * or the close button dismisses it.
     */
    private fun showPlayerSheet() {
        val sheetBehavior = BottomSheetBehavior.from(playerOverlay)
        sheetBehavior.isHideable = false
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * BIND_AUTO_CREATE lets the startPlayback path create the service. serviceBound keeps
     * bindService's result, so a bind that failed is never unbound.
     */
    private fun bindAudioService() {
        if (audioService == null) {
            serviceBound = bindService(AudioService.createIntent(this), serviceConnection, BIND_AUTO_CREATE)
        }
    }

    /**
     * Guarded by serviceBound, so repeated calls, such as stopAudioService followed by onStop,
     * unbind only once. The observer is removed first so that a later connection adds only one.
     */
    private fun unbindAudioService() {
        if (serviceBound) {
            audioService?.getPlaybackEventsLive()?.removeObservers(this)
            unbindService(serviceConnection)
            serviceBound = false
            playerState = null
            audioService = null
        }
    }

    /**
     * Pausing needs the live service reference, so it happens before the unbind clears that
     * reference; stopService then ends the started service.
     */
    private fun stopAudioService() {
        hidePlayerSheet()
        audioService?.pause()
        unbindAudioService()
        audioService = null
        playerState = null
        stopService(Intent(this, AudioService::class.java))
    }

    /**
     * With playerState null, for example after onStop, a tap loads the current chapter and binds.
     * During Paused, a tap only reopens the sheet. Loading the chapter leads to a currentEpisode
     * emission, which starts the service.
     */
    private fun startPlayback() {
        if (playerState !is PlaybackEvent.Playing && playerState !is PlaybackEvent.Paused) {
            viewModel.loadChapterAudio(toolbarPresenter.currentChapter())
            bindAudioService()
        }
        showPlayerSheet()
    }

    /**
     * On failure a confirm dialog offers a retry of the same navigation, which shows the dialog
     * again if it keeps failing.
     */
    private fun openScreen(screenId: Int, errorMessageId: Int) {
        try {
            navigator.navigate(this, screenId)
        } catch (ex: Exception) {
            Log.i(tag, "Failed to open activity", ex)
            AlertDialogs.showConfirmDialog(this,
                true,
                errorMessageId,
                DialogInterface.OnClickListener { _, _ ->
                    openScreen(screenId, errorMessageId)
                })
        }
    }

    private fun observeViewModel() {
        viewModel.nightMode.observe(this, Observer {
            // Night mode gives light text on black and day mode dark text on white; the icon tint
            // is the same in both.
            val textColor = if (it) R.color.text_light_primary else R.color.text_dark_primary
            val background = if (it) android.R.color.black else android.R.color.white
            navigationView.itemTextColor = ContextCompat.getColorStateList(this, textColor)
            navigationView.itemIconTintList = ContextCompat.getColorStateList(this, R.color.primary)
            navigationView.backgroundTintList = ContextCompat.getColorStateList(this, background)
        })

        viewModel.currentEpisode.observe(this, Observer {
            titleTextView.text = it.title
            // Each new episode sets the player title and sends the episode to the service;
            // startService on a running service delivers the intent to the existing instance.
            startService(AudioService.createIntent(this, it))
        })
    }

    private fun setupBottomSheetCallback() {
        val sheetBehavior = BottomSheetBehavior.from(playerOverlay)
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The audio button is hidden only while the sheet is expanded; dragging and
                // settling states leave it unchanged.
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        audioButton.show()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        audioButton.hide()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        audioButton.show()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun setupNavHeaderAndClicks() {
        val header = navigationView.getHeaderView(0)
        header.findViewById<AppCompatTextView>(R.id.navTitle).text = getText(R.string.app_name)
        header.findViewById<AppCompatTextView>(R.id.navDescription).text =
            getText(R.string.app_description)

        audioButton.setOnClickListener {
            // Playback needs a network; without one, a dialog offers to open the system settings
            // or to cancel.
            if (NetworkUtils.isNetworkAvailable(this)) {
                startPlayback()
            } else {
                AlertDialogs.showMessageDialog(this,
                    true,
                    R.string.no_network_dialog_title,
                    R.string.no_network_dialog_message,
                    R.string.no_network_dialog_settings,
                    R.string.no_network_dialog_cancel,
                    DialogInterface.OnClickListener { _, _ ->
                        startActivity(Intent(Settings.ACTION_SETTINGS), null)
                    },
                    NoOpDialogClickListener.instance)
            }
        }
        // A header tap only hides the sheet, so audio keeps playing and the audio button returns
        // through the sheet callback.
        playerHeader.setOnClickListener {
            hidePlayerSheet()
        }
        // Unlike the header tap, this stops playback and the service.
        closePlayerButton.setOnClickListener {
            stopAudioService()
        }
    }
}
