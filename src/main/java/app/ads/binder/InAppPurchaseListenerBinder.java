/*
 * Same-process endpoint for in-app purchase requests. InAppPurchaseListenerApi.Stub dispatches
 * transaction 1 here, and each request reaches the stored listener wrapped in an
 * InAppPurchaseRequestWrapper.
 */
package app.ads.binder;

import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public final class InAppPurchaseListenerBinder extends InAppPurchaseListenerApi.Stub {
    public final InAppPurchaseListener listener;

    public InAppPurchaseListenerBinder(InAppPurchaseListener listenerInapp) {
        super();
        this.listener = listenerInapp;
    }

    public void onInAppPurchaseRequested(InAppPurchaseRequest request) {
        this.listener.onInAppPurchaseRequested(new InAppPurchaseRequestWrapper(request));
    }
}
