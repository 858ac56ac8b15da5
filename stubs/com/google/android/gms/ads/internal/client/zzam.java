package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

import app.ads.binder.NativeAdViewDelegate;

/**
 * Stand-in for the Google Mobile Ads SDK's no-op native ad view delegate (obfuscated as zzam).
 */
public class zzam implements NativeAdViewDelegate {
    @Override
    public IBinder asBinder() {
        return null;
    }
}
