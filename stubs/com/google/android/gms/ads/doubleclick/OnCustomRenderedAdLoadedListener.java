package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for the Google Mobile Ads SDK's public custom rendered ad listener.
 */
public interface OnCustomRenderedAdLoadedListener {
    void onCustomRenderedAdLoaded(CustomRenderedAd ad);
}
