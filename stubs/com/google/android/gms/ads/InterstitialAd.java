// Stand-in for the ads SDK's interstitial, which can't be had here: a load records its request,
// isLoaded says whether one was loaded, and show only logs that it would show an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdRequest request;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoaded() {
        return request != null;
    }

    public void show() {
        Log.i("InterstitialAd", "would show interstitial " + adUnitId + " in " + context.getPackageName());
    }
}
