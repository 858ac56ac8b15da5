package app.ads.binder;

import com.google.android.gms.ads.purchase.InAppPurchase;

/**
 * The public form of an in-app purchase request.
 */
public final class InAppPurchaseRequestWrapper implements InAppPurchase {
    /**
     * Stored as given; null is accepted without a check.
     */
    public final InAppPurchaseRequest request;

    public InAppPurchaseRequestWrapper(InAppPurchaseRequest request) {
        this.request = request;
    }
}
