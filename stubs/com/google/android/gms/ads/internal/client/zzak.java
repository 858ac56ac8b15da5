package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the Google Mobile Ads SDK's no-op ad manager (obfuscated as zzak).
 */
public class zzak implements zzu {
}
