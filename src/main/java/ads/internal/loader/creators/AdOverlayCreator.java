/*
 * Supplies an ad overlay for an activity by two routes: a() calls owner.i.a with the activity and,
 * when that yields null, passes the activity and the tag "ad_overlay" to owner.a but still returns
 * the null; a(zzx) asks the given factory, whose calls may throw RemoteException, with the
 * activity wrapped.
 */
package ads.internal.loader.creators;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzx;

import app.ads.sdk.client.remote.ActivityWrapper;
import app.ads.binder.AdOverlay;

public class AdOverlayCreator extends zzl.a_2{

    public final zzl owner;
    public final Activity activity;

    public AdOverlayCreator(final zzl owner, final Activity activity) {
        // a_2 is an inner class of zzl, so owner.super(null) binds owner as the enclosing
        // instance; Java requires this call before the field assignments.
        owner.super(null);
        this.owner=owner;
        this.activity=activity;
    }

    public Object a() {
        AdOverlay overlay = this.owner.i.a(this.activity);
        if(overlay == null){
            owner.a(this.activity, "ad_overlay");
        }

        return overlay;
    }

    public Object a(zzx factory) throws RemoteException {
        return factory.createAdOverlay(new ActivityWrapper<>(this.activity));
    }
}
