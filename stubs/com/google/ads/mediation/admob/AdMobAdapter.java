// Stand-in for AdMob's mediation adapter (an ad service, not rebuilt): it only keys network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
