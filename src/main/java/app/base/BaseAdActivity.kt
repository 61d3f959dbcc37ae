/*
 * Gives activities a banner and an interstitial ad from the injected AdManager. onCreate injects
 * dependencies, initializes MobileAds and builds the interstitial. A subclass then calls
 * loadBanner with its container, and the lifecycle callbacks pause, resume and destroy that
 * banner.
 */
package app.base

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.data.AdManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import dagger.android.AndroidInjection
import javax.inject.Inject

abstract class BaseAdActivity : AppCompatActivity() {

    /**
     * Null until loadBanner runs, so the lifecycle callbacks use safe calls and do nothing without
     * a banner.
     */
    private var banner: AdView? = null
    lateinit var interstitialAd: InterstitialAd
    @Inject
    lateinit var adManager: AdManager

    val tag: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so adManager is ready for the interstitial below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        MobileAds.initialize(this) { }
        interstitialAd = adManager.createInterstitial(this)
    }

    public override fun onDestroy() {
        banner?.destroy()
        super.onDestroy()
    }

    public override fun onPause() {
        // The banner is paused before the superclass pause and resumed after the superclass
        // resume, so it is kept running only while the activity is in the foreground.
        banner?.pause()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        banner?.resume()
    }

    fun loadBanner(layout: FrameLayout) {
        banner = adManager.createBannerAdView(this, layout)
    }
}
