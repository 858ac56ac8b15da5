package app.ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of an in-app purchase request, delivered to InAppPurchaseListenerBinder.
 */
public interface InAppPurchaseRequest extends IInterface {

    /**
     * Local side of the interface. The constructor attaches it under the in-app purchase
     * descriptor, so asInterface in this process returns it as is.
     */
    public static abstract class Stub extends Binder implements InAppPurchaseRequest {
        /**
         * Holds a remote binder. It declares no calls of its own; asBinder hands back the wrapped
         * binder.
         */
        private static class Proxy implements InAppPurchaseRequest {
            public IBinder remote;

            public Proxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public Stub() {
            super();
            this.attachInterface(this, "com.google.android.gms.ads.internal.purchase.client.IInAppPurchase");
        }

        /**
         * Returns null for a null binder, the local object when one is attached under the
         * descriptor, and otherwise a Proxy.
         */
        public static InAppPurchaseRequest asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchase");
            // A local object of the wrong type also ends up behind a Proxy.
            if(local == null || !(local instanceof InAppPurchaseRequest)) {
                return new Proxy(binder);
            }
            return ((InAppPurchaseRequest)local);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
