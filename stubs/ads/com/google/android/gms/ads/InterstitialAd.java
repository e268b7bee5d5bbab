// Stand-in for the old Google Mobile Ads InterstitialAd, which no registry here serves in that
// form. It fetches and shows nothing: loadAd marks the ad loaded at once, show() closes it again.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
