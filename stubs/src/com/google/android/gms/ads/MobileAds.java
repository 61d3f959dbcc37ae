// Stand-in for the Google Mobile Ads SDK (only the members this app calls). No ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Never calls the listener, which the SDK calls once initialization completes.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
