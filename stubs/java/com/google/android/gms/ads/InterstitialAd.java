// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served from Maven Central; ad
// service: shows no ads): loadAd marks it loaded; show "closes" it at once and calls onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i("Ads", "interstitial loaded");
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed at once instead of showing a full-screen ad as the SDK does.
     */
    public void show() {
        if (!loaded) {
            Log.w("Ads", "interstitial not loaded yet (unit " + adUnitId + ")");
            return;
        }
        loaded = false;
        Log.i("Ads", "interstitial shown");
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
