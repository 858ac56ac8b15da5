/*
 * Yields a mobile ads settings manager for a context. a() calls owner.e.zzm and replaces a null
 * result with a new zzal after passing the context and tag "mobile_ads_settings" to owner.a, so it
 * never returns null. a(zzx) asks the factory, passing the wrapped context and the constant
 * 9080000 that several sibling creators also pass.
 */
package ads.internal.loader.creators;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzal;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.client.zzz;

import app.ads.sdk.client.remote.ActivityWrapper;

public class MobileAdsSettingsCreator extends zzl.a_2 {
    public final zzl owner;
    public final Context context;

    public MobileAdsSettingsCreator(final zzl owner,final Context context) {
        owner.super(null);
        this.owner=owner;
        this.context=context;
    }

    @Override
    public Object a() {
        zzz settings = this.owner.e.zzm(this.context);
        // Falls back to a no-op settings manager when no local one can be created.
        if(settings == null){
            owner.a(this.context, "mobile_ads_settings");
            settings = new zzal();
        }

        return settings;
    }

    @Override
    public Object a(zzx factory) throws RemoteException {
        return factory.getMobileAdsSettingsManagerWithClientJarVersion(new ActivityWrapper<>(this.context), 9080000);
    }

}
