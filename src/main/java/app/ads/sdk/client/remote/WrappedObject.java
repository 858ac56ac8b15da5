package app.ads.sdk.client.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface for an object handed across a binder call, wrapped by ActivityWrapper.
 */
public interface WrappedObject extends IInterface {

    /**
     * Local side of the interface. The constructor attaches it under the object wrapper
     * descriptor, so asInterface in this process returns it directly.
     */
    public static abstract class Stub extends Binder implements WrappedObject {
        /**
         * Holds a binder owned by another process. Only asBinder is implemented; it returns that
         * binder.
         */
        private static class Proxy implements WrappedObject {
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
            this.attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder, the local object when one is attached under the
         * descriptor, and otherwise a Proxy.
         */
        public static WrappedObject asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // A local object of another type is wrapped in a Proxy too.
            if(local == null || !(local instanceof WrappedObject)) {
                return new Proxy(binder);
            }
            return ((WrappedObject)local);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
