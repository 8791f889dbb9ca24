// Stand-in for the ad service's interstitial ad: an ad service is not rebuilt here. It loads
// and shows no ad; showing only writes a log line under the tag "ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class h {
    private String adUnitId;

    public h(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void a(d_2 request) {
    }

    /** Shows the interstitial. */
    public void b() {
        Log.i("ads", "interstitial for " + adUnitId + " (stand-in: no ad shown)");
    }
}
