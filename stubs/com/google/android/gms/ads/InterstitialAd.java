// Stand-in for the ad service's full-screen ad (no ad service is rebuilt here). There is no ad
// server, so nothing ever loads: isLoaded() answers false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
        // Only stored; nothing here calls it, unlike the real ad's callbacks.
        this.adListener = listener;
    }
}
