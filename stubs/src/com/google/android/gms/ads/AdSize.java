// Stand-in for the Google Mobile Ads SDK (only the members this app calls). No ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private AdSize() {
    }

    /**
     * Ignores context and width, from which the SDK derives the adaptive banner size.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
