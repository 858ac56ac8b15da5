package com.google.android.gms.ads.internal.reward.client;

/**
 * Stand-in for the Google Mobile Ads SDK's type of a rewarded video ad (obfuscated as zzb).
 */
public interface zzb {
}
