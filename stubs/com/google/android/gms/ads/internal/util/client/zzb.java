package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's logger (obfuscated as zzb).
 */
public class zzb {
    public static void zzd(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
