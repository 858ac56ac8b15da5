/*
 * Supplies an in-app purchase manager for an activity by two routes. a() calls owner.h.a and, when
 * that gives null, passes the activity and the tag "iap" to owner.a but still returns the null,
 * unlike the banner or settings creators, which substitute an object. a(zzx) asks the given
 * factory with the activity wrapped in an ActivityWrapper.
 */
package ads.internal.loader.creators;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzx;

import app.ads.sdk.client.remote.ActivityWrapper;
import app.ads.binder.InAppPurchaseManager;

public class InAppPurchaseCreator extends zzl.a_2 {
    public final zzl owner;
    public final Activity activity;

    public InAppPurchaseCreator(final zzl owner,
                                final Activity activity) {
        owner.super(null);
        this.owner=owner;
        this.activity=activity;
    }

    @Override
    public Object a() {
        InAppPurchaseManager manager = this.owner.h.a(this.activity);
        if(manager == null){
            owner.a(this.activity, "iap");
        }

        return manager;
    }

    @Override
    public Object a(zzx factory) throws RemoteException {
        return factory.createInAppPurchaseManager(new ActivityWrapper<>(this.activity));
    }

}
