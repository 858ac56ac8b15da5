package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the Google Mobile Ads SDK's type of an ad loader builder (obfuscated as zzs).
 */
public interface zzs {
}
