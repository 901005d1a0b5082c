// Stand-in for AdMob's interstitial (an ad service, not rebuilt): a load makes it loaded at once;
// show() uses it up and opens it, and the person closes it later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "AdMob";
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

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "interstitial " + adUnitId + " loadAd " + request);
        loaded = true;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        Log.i(TAG, "interstitial " + adUnitId + " shown");
        loaded = false;
        listener.onAdOpened();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.i(TAG, "interstitial " + adUnitId + " closed");
                listener.onAdClosed();
            }
        });
    }
}
