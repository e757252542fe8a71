package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd, which cannot be had here. The visit screen only
 * declares a field of this type and calls none of its members, so the stand-in has none.
 */
public class InterstitialAd {
}
