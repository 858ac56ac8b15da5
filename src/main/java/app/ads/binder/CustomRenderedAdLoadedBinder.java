/*
 * Adapts a remote custom-rendered-ad callback to the app's OnCustomRenderedAdLoadedListener. The
 * stub receives the ad handle, and the listener gets it wrapped in a CustomRenderedAdWrapper.
 */
package app.ads.binder;

import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;

public final class CustomRenderedAdLoadedBinder extends CustomRenderedAdListenerBase.CustomRenderedAdListenerStub {
    public final OnCustomRenderedAdLoadedListener listener;

    public CustomRenderedAdLoadedBinder(OnCustomRenderedAdLoadedListener listenerCustom) {
        super();
        this.listener = listenerCustom;
    }

    public void onCustomRenderedAdLoaded(CustomRenderedAdApi ad) {
        this.listener.onCustomRenderedAdLoaded(new CustomRenderedAdWrapper(ad));
    }
}
