/*
 * Describes the Binder factory that creates a native ad view delegate. Callers convert a binder
 * with Stub.asInterface and call Proxy.newNativeAdViewDelegate. That call sends three wrapped
 * objects and an int under transaction 1 and returns the delegate binder from the reply.
 */
package app.ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.sdk.client.remote.WrappedObject;

public interface NativeAdViewDelegateCreatorApi extends IInterface {

    public static abstract class Stub extends Binder implements NativeAdViewDelegateCreatorApi {
        static class Proxy implements NativeAdViewDelegateCreatorApi {
            public IBinder remote;

            public Proxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public IBinder newNativeAdViewDelegate(WrappedObject firstWrapper, WrappedObject secondWrapper, WrappedObject thirdWrapper, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder thirdBinder = null;
                    // The interface token goes first, then the three binders and the int in a
                    // fixed order. The remote reader depends on this order, so reordering these
                    // writes breaks the call.
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
                    // Each null wrapper is written as a null binder, so the remote side still
                    // finds three binder slots before the int.
                    IBinder firstBinder = firstWrapper != null ? firstWrapper.asBinder() : null;
                    data.writeStrongBinder(firstBinder);
                    IBinder secondBinder = secondWrapper != null ? secondWrapper.asBinder() : null;
                    data.writeStrongBinder(secondBinder);
                    if(thirdWrapper != null) {
                        thirdBinder = thirdWrapper.asBinder();
                    }

                    data.writeStrongBinder(thirdBinder);
                    data.writeInt(value);
                    // This is a two-way call; readException rethrows any remote failure before the
                    // result binder is read.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                }
                finally {
                    // Both parcels go back to the pool whether or not the transaction succeeded.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            super();
        }

        public static NativeAdViewDelegateCreatorApi asInterface(IBinder binder) {
            Object result;
            if(binder == null) {
                result = null;
            }
            else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
                // When the binder has no matching local object, it is wrapped in a Proxy.
                if(local == null || !(local instanceof NativeAdViewDelegateCreatorApi)) {
                    result = new Proxy(binder);
                }
                else {
                    result = local;
                }
            }

            return ((NativeAdViewDelegateCreatorApi)result);
        }
    }


}
