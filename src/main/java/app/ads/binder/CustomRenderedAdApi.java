package app.ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a custom rendered ad, delivered to CustomRenderedAdListenerBase.
 */
public interface CustomRenderedAdApi extends IInterface {

    /**
     * Local side of the interface. The constructor attaches this object under the descriptor, so
     * asInterface in the same process returns it directly instead of a Proxy.
     */
    public static abstract class Stub extends Binder implements CustomRenderedAdApi {
        /**
         * Holds a binder from another process. It adds no calls beyond asBinder, so it only
         * carries that binder.
         */
        private static class Proxy implements CustomRenderedAdApi {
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
            this.attachInterface(this, "com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
        }

        /**
         * Returns null for a null binder, the local object when one is attached under the
         * descriptor, and otherwise a Proxy.
         */
        public static CustomRenderedAdApi asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
            // An object attached under the descriptor but of another type also gets a Proxy.
            if(local == null || !(local instanceof CustomRenderedAdApi)) {
                return new Proxy(binder);
            }
            return ((CustomRenderedAdApi)local);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
