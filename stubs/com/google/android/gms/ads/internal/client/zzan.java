package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.internal.reward.client.zzb;

/**
 * Stand-in for the Google Mobile Ads SDK's no-op rewarded video ad (obfuscated as zzan).
 */
public class zzan implements zzb {
}
