package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the Google Mobile Ads SDK's ad size.
 */
public class AdSizeParcel {
}
