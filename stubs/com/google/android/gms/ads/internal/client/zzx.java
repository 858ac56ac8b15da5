package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.RemoteException;

import app.ads.binder.AdapterCreator;
import app.ads.sdk.client.remote.WrappedObject;

/**
 * Stand-in for the Google Mobile Ads SDK's remote ad factory (obfuscated as zzx): the calls the
 * creators make.
 */
public interface zzx {
    IBinder createAdOverlay(WrappedObject activity) throws RemoteException;

    IBinder createBannerAdManager(WrappedObject context, AdSizeParcel adSize, String adUnitId, AdapterCreator callback, int version) throws RemoteException;

    IBinder createInAppPurchaseManager(WrappedObject activity) throws RemoteException;

    IBinder createInterstitialAdManager(WrappedObject context, AdSizeParcel adSize, String adUnitId, AdapterCreator callback, int version) throws RemoteException;

    IBinder getMobileAdsSettingsManagerWithClientJarVersion(WrappedObject context, int version) throws RemoteException;

    IBinder createAdLoaderBuilder(WrappedObject context, String adUnitId, AdapterCreator callback, int version) throws RemoteException;

    IBinder createNativeAdViewDelegate(WrappedObject frameLayout, WrappedObject overlay) throws RemoteException;

    IBinder createRewardedVideoAd(WrappedObject context, AdapterCreator callback, int version) throws RemoteException;

    IBinder createSearchAdManager(WrappedObject context, AdSizeParcel adSize, String adUnitId, int version) throws RemoteException;
}
