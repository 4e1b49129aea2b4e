package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's InterstitialAd, which is not built here: the app only declares fields of
 * this type and never calls it.
 */
public class InterstitialAd {
}
