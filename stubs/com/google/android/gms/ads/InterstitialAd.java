// Stand-in for the ad service's interstitial ad: an ad service is not rebuilt here. It loads
// and shows no ad; showing only writes a log line under the tag "ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
        Log.i("ads", "interstitial for " + adUnitId + " (stand-in: no ad shown)");
    }
}
