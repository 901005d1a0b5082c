// Stand-in for AdMob's rewarded video (an ad service, not rebuilt): a load makes it loaded at
// once, and show() uses it up.
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("AdMob", "rewarded video " + adUnitId + " loadAd " + request);
        loaded = true;
    }

    public void show() {
        if (loaded) {
            Log.i("AdMob", "rewarded video shown");
            loaded = false;
        }
    }
}
