/*
 * Defines the Binder callback through which a remote caller asks this process whether a purchase
 * is supported and reports purchase results. Stub.asInterface converts an IBinder to this type.
 * Stub.onTransact decodes transaction 1 into a String for isPurchaseSupported and transaction 2
 * into a PlayStorePurchaseResult for onPurchaseResult; both methods are called on
 * PlayStorePurchaseListenerBinder.
 */
package app.ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PlayStorePurchaseListenerApi extends IInterface {

    public static abstract class Stub extends Binder implements PlayStorePurchaseListenerApi {
        private static class Proxy implements PlayStorePurchaseListenerApi {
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
            // Attaching the descriptor lets same-process callers get this object back from
            // asInterface instead of a Proxy.
            this.attachInterface(this, "com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseListener");
        }

        public static PlayStorePurchaseListenerApi asInterface(IBinder binder) {
            Object result;
            if(binder == null) {
                result = null;
            }
            else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseListener");
                if(local == null || !(local instanceof PlayStorePurchaseListenerApi)) {
                    result = new Proxy(binder);
                }
                else {
                    result = local;
                }
            }

            return ((PlayStorePurchaseListenerApi)result);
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
                    // The token check runs before the argument is read, which rejects parcels
                    // meant for other interfaces.
                    data.enforceInterface("com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseListener");
                    String sku = data.readString();
                    // The only local implementation is the listener binder
                    boolean supported = ((PlayStorePurchaseListenerBinder) this).isPurchaseSupported(sku);
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for supported and 0 otherwise, after the
                    // no-exception header.
                    reply.writeInt(supported ? 1 : 0);
                    break;
                }
                case 2: {
                    data.enforceInterface("com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseListener");
                    ((PlayStorePurchaseListenerBinder) this).onPurchaseResult(PlayStorePurchaseResult.Stub.asInterface(data.readStrongBinder()));
                    // Only the no-exception header goes back, since this call has no result value.
                    reply.writeNoException();
                    break;
                }
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseListener");
                    break;
                }
                default: {
                    // Binder handles any other code, and its result becomes the handled flag.
                    handled = super.onTransact(code, data, reply, flags);
                }
            }

            return handled;
        }
    }
}
