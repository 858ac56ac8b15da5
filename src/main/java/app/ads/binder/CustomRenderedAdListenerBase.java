/*
 * Receives binder transactions for a custom rendered ad listener and turns them into calls on
 * onCustomRenderedAdLoaded. A caller sends code 1 with an interface token and a strong binder.
 * onTransact checks the token, converts the binder through CustomRenderedAdApi.Stub.asInterface
 * and passes the result to the subclass. The descriptor attached in the constructor has to match
 * both the one enforced and the one returned for INTERFACE_TRANSACTION.
 */
package app.ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the custom rendered ad listener. Code 1 delivers a loaded ad.
 */
public interface CustomRenderedAdListenerBase extends IInterface {

    /**
     * For a remote call this runs on a binder thread, not the main thread. The argument is null
     * when the sender wrote a null binder, because asInterface maps null to null.
     */
    public abstract void onCustomRenderedAdLoaded(CustomRenderedAdApi ad) throws RemoteException;

    public static abstract class CustomRenderedAdListenerStub extends Binder implements CustomRenderedAdListenerBase {
        public CustomRenderedAdListenerStub() {
            super();
            // Registering the descriptor makes queryLocalInterface on this binder return this
            // object, so callers in the same process skip parceling.
            this.attachInterface(this, "com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1: {
                    // enforceInterface throws a SecurityException when the parcel's token differs
                    // from this descriptor, so a mismatched call never reaches the listener.
                    data.enforceInterface("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
                    this.onCustomRenderedAdLoaded(CustomRenderedAdApi.Stub.asInterface(data.readStrongBinder()));
                    // The no-exception header is written only after the listener returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                }
                case IBinder.INTERFACE_TRANSACTION: {
                    // A descriptor query is answered without any token check.
                    reply.writeString("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
                    return true;
                }
                default: {
                    // Every other code goes to Binder, which handles its built-in transactions and
                    // returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }
}
