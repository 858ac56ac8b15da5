package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the Google Mobile Ads SDK's type of an ad manager (obfuscated as zzu).
 */
public interface zzu {
}
