package com.google.android.gms.ads.internal.client;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.widget.FrameLayout;

import app.ads.binder.AdOverlay;
import app.ads.binder.AdapterCreator;
import app.ads.binder.InAppPurchaseManager;
import app.ads.binder.NativeAdViewDelegate;

/**
 * Stand-in for the Google Mobile Ads SDK's client owner of the ad object creators (obfuscated as
 * zzl). Its local factories c to i make nothing here, so each creator falls back to its no-op
 * object and reports that through a(Context, String).
 */
public class zzl {
    public AdManagerFactory c = new AdManagerFactory();
    public AdLoaderFactory d = new AdLoaderFactory();
    public SettingsFactory e = new SettingsFactory();
    public ViewDelegateFactory f = new ViewDelegateFactory();
    public RewardedVideoFactory g = new RewardedVideoFactory();
    public PurchaseManagerFactory h = new PurchaseManagerFactory();
    public OverlayFactory i = new OverlayFactory();

    /**
     * Reports that the named ad object fell back to its no-op form.
     */
    public void a(Context context, String name) {
        Log.i("Ads", "Using the no-op fallback for " + name);
    }

    public abstract class a_2 {
        public a_2(Object unused) {
        }

        public abstract Object a();

        public abstract Object a(zzx factory) throws RemoteException;
    }

    public static class AdManagerFactory {
        public zzu zza(Context context, AdSizeParcel adSize, String adUnitId, AdapterCreator callback, int type) {
            return null;
        }
    }

    public static class AdLoaderFactory {
        public zzs zza(Context context, String adUnitId, AdapterCreator callback) {
            return null;
        }
    }

    public static class SettingsFactory {
        public zzz zzm(Context context) {
            return null;
        }
    }

    public static class ViewDelegateFactory {
        public NativeAdViewDelegate a(Context context, FrameLayout frameLayout, FrameLayout overlay) {
            return null;
        }
    }

    public static class RewardedVideoFactory {
        public com.google.android.gms.ads.internal.reward.client.zzb zzb(Context context, AdapterCreator callback) {
            return null;
        }
    }

    public static class PurchaseManagerFactory {
        public InAppPurchaseManager a(Activity activity) {
            return null;
        }
    }

    public static class OverlayFactory {
        public AdOverlay a(Activity activity) {
            return null;
        }
    }
}
