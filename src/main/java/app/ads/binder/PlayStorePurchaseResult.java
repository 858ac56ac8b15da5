/*
 * Lets a purchase result travel as a binder. A subclass of Stub is a local object registered under
 * the descriptor. Proxy stands in for a binder from elsewhere and declares no calls of its own, so
 * either form can only be passed on or turned back into its binder through asBinder.
 */
package app.ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a purchase result, delivered to PlayStorePurchaseListenerBinder.
 */
public interface PlayStorePurchaseResult extends IInterface {

    public static abstract class Stub extends Binder implements PlayStorePurchaseResult {
        private static class Proxy implements PlayStorePurchaseResult {
            /**
             * The wrapped binder, which asBinder returns so the proxy can be written into a parcel
             * again.
             */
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
            // This descriptor must equal the one asInterface queries; otherwise a local stub would
            // be wrapped in a Proxy instead of being returned.
            this.attachInterface(this, "com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseResult");
        }

        /**
         * Returns null for a null binder, the local object when one is attached under the
         * descriptor, and otherwise a Proxy.
         */
        public static PlayStorePurchaseResult asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseResult");
            // The instanceof test also sends a local object of some other type that is registered
            // under this descriptor to a Proxy, so the cast below cannot fail.
            if(local == null || !(local instanceof PlayStorePurchaseResult)) {
                return new Proxy(binder);
            }
            return ((PlayStorePurchaseResult)local);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
