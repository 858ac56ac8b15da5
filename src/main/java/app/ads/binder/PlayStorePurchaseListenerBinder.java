package app.ads.binder;

/**
 * Adapts a public Listener to the binder stub: code 1 lands in isPurchaseSupported and code 2 in
 * onPurchaseResult.
 */
public final class PlayStorePurchaseListenerBinder extends PlayStorePurchaseListenerApi.Stub {
    /**
     * Every call is forwarded unchanged. With a null listener, the first call fails with
     * NullPointerException.
     */
    public final Listener listener;

    public PlayStorePurchaseListenerBinder(Listener listener) {
        super();
        this.listener = listener;
    }

    /**
     * The listener's answer is returned to the caller as is.
     */
    public boolean isPurchaseSupported(String sku) {
        return this.listener.isPurchaseSupported(sku);
    }

    public void onPurchaseResult(PlayStorePurchaseResult result) {
        this.listener.onPurchaseResult(result);
    }

    public interface Listener {
        boolean isPurchaseSupported(String sku);

        void onPurchaseResult(PlayStorePurchaseResult result);
    }
}
