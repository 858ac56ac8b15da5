package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the Google Mobile Ads SDK's type of the mobile ads settings manager (obfuscated as zzz).
 */
public interface zzz {
}
