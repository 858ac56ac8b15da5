/*
 * Creates a native ad view delegate tied to two frame layouts. a() calls owner.f.a with the
 * context and both layouts and, on null, passes the context and tag "native_ad_view_delegate" to
 * owner.a and returns a new zzam, so it never yields null. a(zzx) asks the factory instead, using
 * only the layouts.
 */
package ads.internal.loader.creators;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzam;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzx;

import app.ads.sdk.client.remote.ActivityWrapper;
import app.ads.binder.NativeAdViewDelegate;

public class NativeAdViewDelegateCreator extends zzl.a_2 {
    public final zzl owner;
    public final FrameLayout frameLayout;
    public final FrameLayout overlay;
    public final Context context;

    public NativeAdViewDelegateCreator(final zzl owner,
                                       final FrameLayout frameLayout,
                                       final FrameLayout overlay,
                                       final Context context) {
        owner.super(null);
        this.owner=owner;
        this.frameLayout=frameLayout;
        this.overlay=overlay;
        this.context=context;
    }

    public Object a() {
        NativeAdViewDelegate delegate = this.owner.f.a(this.context, this.frameLayout, this.overlay);
        // Falls back to a no-op delegate when no local one can be created.
        if(delegate == null) {
            owner.a(this.context, "native_ad_view_delegate");
            delegate = new zzam();
        }

        return delegate;
    }

    public Object a(zzx factory) throws RemoteException {
        // Unlike a(), this route wraps each frame layout separately and never passes the context
        // field to the factory.
        return factory.createNativeAdViewDelegate(
                new ActivityWrapper<>(this.frameLayout), new ActivityWrapper<>(this.overlay));
    }
}
