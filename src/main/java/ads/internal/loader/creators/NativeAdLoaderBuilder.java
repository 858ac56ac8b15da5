/*
 * Provides a native ad loader builder for an ad unit id and callback. a() calls owner.d.zza and,
 * on null, passes the context and tag "native_ad" to owner.a and returns a new zzaj, so callers
 * always get a builder. a(zzx) calls createAdLoaderBuilder on the factory with the wrapped
 * context, the unit id, the callback and 9080000; no ad size is involved.
 */
package ads.internal.loader.creators;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaj;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.client.zzx;

import app.ads.sdk.client.remote.ActivityWrapper;
import app.ads.binder.AdapterCreator;

public class NativeAdLoaderBuilder extends zzl.a_2 {
    public final zzl owner;
    public final Context context;
    public final String adUnitId;
    public final AdapterCreator callback;

    public NativeAdLoaderBuilder(final zzl owner, final Context context,
                                 final String adUnitId, final AdapterCreator callback) {
        // Runs the inner superclass constructor with owner as its enclosing instance; Java
        // requires this before any field is assigned.
        owner.super(null);
        this.owner=owner;
        this.context=context;
        this.adUnitId=adUnitId;
        this.callback=callback;
    }

    public Object a() {
        zzs builder = owner.d.zza(this.context, this.adUnitId, this.callback);
        // Falls back to a no-op builder when no local one can be created.
        if(builder == null) {
            owner.a(this.context, "native_ad");
            builder = new zzaj();
        }

        return builder;
    }

    public Object a(zzx factory) throws RemoteException {
        return factory.createAdLoaderBuilder(
                new ActivityWrapper<>(this.context), this.adUnitId, this.callback, 9080000);
    }
}
