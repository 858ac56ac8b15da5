package com.google.android.gms.ads.purchase;

/**
 * Stand-in for the Google Mobile Ads SDK's public in-app purchase listener.
 */
public interface InAppPurchaseListener {
    void onInAppPurchaseRequested(InAppPurchase purchase);
}
