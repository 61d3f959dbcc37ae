// Stand-in for the Google Mobile Ads SDK (only the members this app calls). No ad ever loads.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
