package app.data

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.FrameLayout
import app.base.BaseAdActivity
import app.base.BaseSettingsAwareActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.norveza.biblenivbible.settings.SettingsActivity

/**
 * Handles the 2-minute interstitial ad timer and the banner and interstitial ads.
 */
class AdManager(private val preferences: AppPreferences) {

    companion object {
        private const val TEST_DEVICE_1 = "YOUR_TEST_DEVICE_ID"
        private const val TEST_DEVICE_2 = "ABCDE0123"
        private const val BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID"
        private const val INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        /**
         * 2 * 60 * 1000 = 120,000 ms.
         */
        private const val AD_INTERVAL_MS = 2 * 60 * 1000L // 2 minutes
    }

    /**
     * Returns true if enough time has passed since the last interstitial ad was shown.
     */
    fun shouldShowAd(): Boolean {
        // Strictly greater: a view recorded at 1,000,000 ms allows the next ad only after
        // 1,120,000 ms. A stored 0 passes at once.
        return System.currentTimeMillis() > preferences.interstitialAdViewTime + AD_INTERVAL_MS
    }

    /**
     * Reset the interstitial ad timer so the next ad can show immediately.
     */
    fun resetAdTimer() {
        // This also makes isNeverShown true, so the next showInterstitialThen only records the
        // time and shows no ad.
        preferences.interstitialAdViewTime = 0L
    }

    /**
     * Record that an interstitial ad was just shown.
     */
    fun recordAdShown() {
        preferences.interstitialAdViewTime = System.currentTimeMillis()
    }

    /**
     * Returns true if no interstitial ad view time is recorded.
     */
    fun isNeverShown(): Boolean {
        return preferences.interstitialAdViewTime == 0L
    }

    /**
     * Builds an ad request with the test device IDs.
     */
    fun buildAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        builder.addTestDevice(TEST_DEVICE_1)
        builder.addTestDevice(TEST_DEVICE_2)
        return builder.build()
    }

    /**
     * Creates an interstitial ad with its ad unit ID.
     */
    fun createInterstitial(context: Activity): InterstitialAd {
        val interstitial = InterstitialAd(context)
        interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID)
        return interstitial
    }

    /**
     * Calculates the banner ad size for the width of the container,
     * or of the screen while the container has no width yet.
     */
    fun getAdSize(context: Activity, container: FrameLayout): AdSize {
        val display = context.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = container.width.toFloat()
        // Before layout the container's width is 0, so the screen width is used instead.
        if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
        // Pixels to dp: 1080 px at density 3.0 gives 360.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    /**
     * Creates a banner ad view, adds it to the container, and loads an ad.
     */
    fun createBannerAdView(context: Activity, container: FrameLayout): AdView {
        val adView = AdView(context)
        adView.setAdUnitId(BANNER_AD_UNIT_ID)
        // Clears any earlier banner so the container holds only this one.
        container.removeAllViews()
        container.addView(adView)
        adView.setAdSize(getAdSize(context, container))
        adView.loadAd(buildAdRequest())
        return adView
    }

    /**
     * Shows the activity's interstitial ad when it is loaded and the timer allows it,
     * and runs [action] once the ad is closed. Otherwise runs [action] right away,
     * loading an ad first if none is loaded or loading.
     *
     * If no ad view time is recorded yet, only records the time and runs [action].
     */
    fun showInterstitialThen(context: Activity, action: () -> Unit) {
        // Recording the time here means the first interstitial can come no sooner than
        // AD_INTERVAL_MS later.
        if (isNeverShown()) {
            recordAdShown()
            action()
            return
        }

        // Get the interstitial from the activity
        val interstitialAd: InterstitialAd? = when (context) {
            is BaseAdActivity -> context.interstitialAd
            is SettingsActivity -> context.interstitialAd
            is BaseSettingsAwareActivity -> context.interstitialAd
            else -> null
        }

        // Set up the close callback
        interstitialAd?.setAdListener(object : AdListener() {
            // Runs when the ad closes. It requests the next ad, restarts the timer, and only then
            // continues with action.
            override fun onAdClosed() {
                // Load the next ad once this one is closed
                interstitialAd?.loadAd(buildAdRequest())
                recordAdShown()
                action()
            }
        })

        // The action runs either here at once, or later from the close callback set above.
        if (interstitialAd == null || !interstitialAd.isLoaded || !shouldShowAd()) {
            // No ad to show: load next ad if not already loading/loaded, run action
            if (interstitialAd != null && !interstitialAd.isLoading && !interstitialAd.isLoaded) {
                interstitialAd.loadAd(buildAdRequest())
            }
            action()
        } else {
            interstitialAd.show()
        }
    }
}
