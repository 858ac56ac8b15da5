/*
 * Describes the Binder factory that produces in-app purchase manager binders. Callers get a Proxy
 * from Stub.asInterface and call newInAppPurchaseManager. That call sends one wrapped object under
 * transaction 1 and returns the binder taken from the reply.
 */
package app.ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.sdk.client.remote.WrappedObject;

public interface InAppPurchaseManagerCreatorApi extends IInterface {

    public static abstract class Stub extends Binder implements InAppPurchaseManagerCreatorApi {
        static class Proxy implements InAppPurchaseManagerCreatorApi {
            public IBinder remote;

            public Proxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public IBinder newInAppPurchaseManager(WrappedObject wrapper) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first in the parcel so that the remote side's interface
                    // check passes.
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseManagerCreator");
                    IBinder wrapperBinder = null;
                    if(wrapper != null) {
                        wrapperBinder = wrapper.asBinder();
                    }

                    // A null wrapper is sent as a null binder, so the remote side still reads
                    // exactly one binder slot.
                    data.writeStrongBinder(wrapperBinder);
                    // Flags 0 make this a two-way call that blocks until the reply parcel is
                    // filled; readException then rethrows any failure the remote side recorded.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                }
                finally {
                    // Both parcels return to the shared pool even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            super();
        }

        public static InAppPurchaseManagerCreatorApi asInterface(IBinder binder) {
            Object result;
            if(binder == null) {
                result = null;
            }
            else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseManagerCreator");
                if(local == null || !(local instanceof InAppPurchaseManagerCreatorApi)) {
                    result = new Proxy(binder);
                }
                else {
                    result = local;
                }
            }

            return ((InAppPurchaseManagerCreatorApi)result);
        }
    }


}
