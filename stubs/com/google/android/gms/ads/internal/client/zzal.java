package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the Google Mobile Ads SDK's no-op mobile ads settings manager (obfuscated as zzal).
 */
public class zzal implements zzz {
}
