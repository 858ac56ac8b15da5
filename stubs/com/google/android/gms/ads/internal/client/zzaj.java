package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

/**
 * Stand-in for the Google Mobile Ads SDK's no-op ad loader builder (obfuscated as zzaj). Its
 * loader (a_2) can only fail, and reports that to the builder's listener.
 */
public class zzaj implements zzs {
    public AdListener listener;

    public static AdListener a(zzaj builder) {
        return builder.listener;
    }

    public static class a_2 {
        public final zzaj builder;

        public a_2(zzaj builder) {
            this.builder = builder;
        }
    }

    public interface AdListener {
        void onAdFailedToLoad(int errorCode) throws RemoteException;
    }
}
