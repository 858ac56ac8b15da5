/*
 * Builds an interstitial ad manager for a fixed ad size, ad unit id and callback by one of two
 * routes. a() calls owner.c.zza and, when that gives null, passes the context and tag
 * "interstitial" to owner.a and returns a new zzak, so callers never receive null. a(zzx) calls
 * createInterstitialAdManager on the factory with the wrapped context, the same size, unit id and
 * callback, and 9080000.
 */
package ads.internal.loader.creators;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.client.zzak;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.ads.internal.client.zzx;

import app.ads.sdk.client.remote.ActivityWrapper;
import app.ads.binder.AdapterCreator;

public class InterstitialAdManagerCreator extends zzl.a_2 {
    public final zzl owner;
    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final AdapterCreator callback;

    public InterstitialAdManagerCreator(final zzl owner, final Context context,
                                        final AdSizeParcel adSize,
                                        final String adUnitId, final AdapterCreator callback){
        owner.super(null);
        this.owner=owner;
        this.context=context;
        this.adSize=adSize;
        this.adUnitId=adUnitId;
        this.callback=callback;
    }

    @Override
    public Object a() {
        // The final argument 2 marks this call apart from the banner (1) and search (3) creators,
        // which call the same owner.c.zza with otherwise matching arguments.
        zzu manager = this.owner.c.zza(this.context,
                this.adSize, this.adUnitId, this.callback,2);
        // Falls back to a no-op manager when no local one can be created.
        if(manager == null) {
            owner.a(this.context, "interstitial");
            manager = new zzak();
        }

        return manager;
    }

    @Override
    public Object a(zzx factory) throws RemoteException {
        return factory.createInterstitialAdManager(new ActivityWrapper<>(this.context), this.adSize, this.adUnitId, this.callback, 9080000);
    }

}
