package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the Google Mobile Ads SDK's ad listener (obfuscated as zzo): hands each callback on
 * to the listener set on it.
 */
public class zzo {
    public zzo listener;

    public void onAdFailedToLoad(int errorCode) {
        if (listener != null) {
            listener.onAdFailedToLoad(errorCode);
        }
    }

    public void onAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
