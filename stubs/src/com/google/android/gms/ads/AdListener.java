// Stand-in for the Google Mobile Ads SDK (only the members this app calls). No ad ever loads,
// so onAdClosed is never called by the stand-in.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
