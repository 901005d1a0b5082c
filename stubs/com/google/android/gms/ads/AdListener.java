// Stand-in for AdMob's ad listener (an ad service, not rebuilt): the events the ad stand-ins raise.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
