/*
 * Builds a search ad manager for a fixed ad size and ad unit id, with no callback. a() calls
 * owner.c.zza and, on null, passes the context and tag "search" to owner.a and returns a new zzak,
 * so it never returns null. a(zzx) calls createSearchAdManager, whose argument list has no
 * callback.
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

public class SearchAdManagerCreator extends zzl.a_2 {
    public final zzl owner;
    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;

    public SearchAdManagerCreator(final zzl owner,final Context context,
                                  final AdSizeParcel adSize,
                                  final String adUnitId) {
        owner.super(null);
        this.owner=owner;
        this.context=context;
        this.adSize=adSize;
        this.adUnitId=adUnitId;
    }

    @Override
    public Object a() {
        // With no callback held, null fills the callback slot; the final 3 is where banner passes
        // 1 and interstitial passes 2.
        zzu manager = this.owner.c.zza(this.context,
                this.adSize, this.adUnitId, null,3);
        // Falls back to a no-op manager when no local one can be created.
        if(manager == null) {
            owner.a(this.context, "search");
            manager = new zzak();
        }

        return manager;
    }

    @Override
    public Object a(zzx factory) throws RemoteException {
        return factory.createSearchAdManager(new ActivityWrapper<>(this.context), this.adSize, this.adUnitId, 9080000);
    }
}
