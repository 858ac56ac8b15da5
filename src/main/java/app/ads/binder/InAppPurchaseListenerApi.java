/*
 * Defines the Binder contract through which an in-app purchase request reaches this process.
 * Stub.asInterface turns an IBinder into either the same-process object or a Proxy.
 * Stub.onTransact unpacks transaction 1, rebuilds the request as an InAppPurchaseRequest interface
 * and hands it to InAppPurchaseListenerBinder. The descriptor string must match on both ends,
 * because enforceInterface and queryLocalInterface compare against it.
 */
package app.ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InAppPurchaseListenerApi extends IInterface {

    public static abstract class Stub extends Binder implements InAppPurchaseListenerApi {
        private static class Proxy implements InAppPurchaseListenerApi {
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
            // Registering the descriptor lets queryLocalInterface return this object, so
            // asInterface hands back the Stub itself in-process instead of a Proxy.
            this.attachInterface(this, "com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
        }

        public static InAppPurchaseListenerApi asInterface(IBinder binder) {
            Object result;
            if(binder == null) {
                result = null;
            }
            else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
                // A binder from another process, or one whose local object has another type, is
                // wrapped in a Proxy.
                if(local == null || !(local instanceof InAppPurchaseListenerApi)) {
                    result = new Proxy(binder);
                }
                else {
                    result = local;
                }
            }

            return ((InAppPurchaseListenerApi)result);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            switch(code) {
                case 1: {
                    // Rejects a parcel whose interface token differs from the descriptor before
                    // any argument is read.
                    data.enforceInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
                    // The only local implementation is the listener binder
                    ((InAppPurchaseListenerBinder) this).onInAppPurchaseRequested(InAppPurchaseRequest.Stub.asInterface(data.readStrongBinder()));
                    // Writes the empty-exception header that the caller's readException expects.
                    reply.writeNoException();
                    break;
                }
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
                    break;
                }
                default: {
                    // Binder handles any other code, and its return value reports whether the code
                    // was recognized.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
                }
            }

            return handled;
        }
    }
}
