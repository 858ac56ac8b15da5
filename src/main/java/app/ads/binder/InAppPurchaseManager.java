package app.ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of the in-app purchase manager that the remote creator makes.
 */
public interface InAppPurchaseManager extends IInterface {

    /**
     * Local side of the interface. Constructing it attaches this object under the purchase manager
     * descriptor, which lets asInterface in this process skip the Proxy.
     */
    public static abstract class Stub extends Binder implements InAppPurchaseManager {
        /**
         * Wraps a binder that belongs to another process. Its only call is asBinder, which returns
         * that binder.
         */
        private static class Proxy implements InAppPurchaseManager {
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
            this.attachInterface(this, "com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseManager");
        }

        /**
         * Returns null for a null binder, the local object when one is attached under the
         * descriptor, and otherwise a Proxy.
         */
        public static InAppPurchaseManager asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseManager");
            // A local object of another type under this descriptor is also wrapped in a Proxy.
            if(local == null || !(local instanceof InAppPurchaseManager)) {
                return new Proxy(binder);
            }
            return ((InAppPurchaseManager)local);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
