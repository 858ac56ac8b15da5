/*
 * Creates a rewarded video ad for a context and callback. a() calls owner.g.zzb and, on null,
 * passes the context and tag "rewarded_video" to owner.a and substitutes a new zzan, so the result
 * is never null. a(zzx) asks the factory with the wrapped context, the callback and 9080000.
 */
package ads.internal.loader.creators;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzan;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.reward.client.zzb;

import app.ads.sdk.client.remote.ActivityWrapper;
import app.ads.binder.AdapterCreator;

public class RewardedVideoCreator extends zzl.a_2{
    public final zzl owner;
    public final Context context;
    public final AdapterCreator callback;

    public RewardedVideoCreator(final zzl owner,
                                final Context context,
                                final AdapterCreator callback) {
        owner.super(null);
        this.owner=owner;
        this.context=context;
        this.callback=callback;
    }

    public Object a() {
        // zzb here is the reward.client type imported above, unrelated to the util.client zzb used
        // by FailedLoadNotifier.
        zzb rewardedAd = this.owner.g.zzb(this.context, this.callback);
        // Falls back to a no-op rewarded ad when no local one can be created.
        if(rewardedAd == null) {
            owner.a(this.context, "rewarded_video");
            rewardedAd = new zzan();
        }

        return rewardedAd;
    }

    public Object a(zzx factory) throws RemoteException {
        return factory.createRewardedVideoAd(new ActivityWrapper<>(context), this.callback, 9080000);
    }
}
