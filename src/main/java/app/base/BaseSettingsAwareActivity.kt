/*
 * Combines the presenter lifecycle with ads and applies user settings to the window. onCreate
 * first runs the base setup, which injects adManager and starts the host. It then collects the
 * settings flow from createPresenter into the shared scope and finally creates the interstitial.
 * Each successful settings entry sets keep-screen-on and the background colour on the decor view.
 * The banner follows the same load-then-lifecycle pattern as BaseAdActivity.
 */
package app.base

import android.os.Bundle
import android.widget.FrameLayout
import app.arch.base.CompositePresenter
import app.arch.base.Status
import app.data.AdManager
import app.ui.dialog.contrastColor
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseSettingsAwareActivity : BasePresenterActivity() {

    private var banner: AdView? = null
    lateinit var interstitialAd: InterstitialAd

    @Inject
    lateinit var adManager: AdManager

    fun loadBanner(layout: FrameLayout) {
        banner = adManager.createBannerAdView(this, layout)
    }

    abstract fun createPresenter(): SettingsAwarePresenter

    override val presenterHost: CompositePresenter
        get() = createPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: adManager is injected inside BasePresenterActivity.onCreate, and it is
        // used at the end of this method.
        super.onCreate(savedInstanceState)

        // Collected in scope, so it runs until onDestroy cancels it. Only entries with status
        // success are applied.
        createPresenter().settingsFlow()
                .onEach {
                    if (it.status == Status.success) {
                        // Throws if a success entry carries null data.
                        val item = it.data!!
                        window.decorView.apply {
                            keepScreenOn = item.keepScreenOn
                            setBackgroundColor(item.contrastColor)
                        }
                    }
                }
                .launchIn(scope)

        MobileAds.initialize(this) { }
        interstitialAd = adManager.createInterstitial(this)
    }

    public override fun onDestroy() {
        banner?.destroy()
        super.onDestroy()
    }

    public override fun onPause() {
        // The banner calls wrap the base callbacks, so presenters still receive pause and resume
        // in the base order.
        banner?.pause()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        banner?.resume()
    }
}
