/*
 * Defines the Binder contract for a native-ad image, which exposes the image as a WrappedObject,
 * its Uri and its scale. Both ends must agree on the transaction codes (1 for the image, 2 for the
 * Uri, 3 for the scale) and on the layout of each reply. Stub.asInterface returns the in-process
 * object when the binder carries this descriptor, and otherwise a Proxy. Each Proxy getter sends a
 * request holding only the token and decodes the reply. Stub.onTransact is the matching server
 * side: it calls the abstract getters and encodes their results.
 */
package app.ads.binder;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.ads.sdk.client.remote.WrappedObject;

public interface NativeAdImageApi extends IInterface {

    public static abstract class Stub extends Binder implements NativeAdImageApi {
        private static class Proxy implements NativeAdImageApi {
            public IBinder remote;

            public Proxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public double getScale() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    // Code 3 pairs with the scale branch of onTransact, which writes one double
                    // after the no-exception header.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readDouble();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Uri getUri() throws RemoteException {
                Uri uri = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    // A leading int marks whether a Uri follows. 0 means null, and any other value
                    // means the Uri's parcelled form comes next, as written by case 2 of
                    // onTransact.
                    if(reply.readInt() != 0) {
                        uri = Uri.CREATOR.createFromParcel(reply);
                    }

                    return uri;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public WrappedObject getWrappedImage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    // The image travels as a binder and is turned back into a WrappedObject on
                    // this side.
                    return WrappedObject.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            super();
            // Attaching the descriptor lets asInterface return this Stub directly in-process, so
            // local getter calls skip parceling.
            this.attachInterface(this, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        }

        public static NativeAdImageApi asInterface(IBinder binder) {
            Object result;
            if(binder == null) {
                result = null;
            }
            else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                // Any other binder is wrapped in a Proxy, which forwards each getter as a
                // transaction.
                if(local == null || !(local instanceof NativeAdImageApi)) {
                    result = new Proxy(binder);
                }
                else {
                    result = local;
                }
            }

            return ((NativeAdImageApi)result);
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
                    // Each branch checks the interface token before calling its getter, so a
                    // parcel built for another interface is rejected.
                    data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    WrappedObject image = this.getWrappedImage();
                    // The no-exception header must come before the result, because the Proxy calls
                    // readException before reading it.
                    reply.writeNoException();
                    reply.writeStrongBinder(image != null ? image.asBinder() : null);
                    break;
                }
                case 2: {
                    data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    Uri uri = this.getUri();
                    reply.writeNoException();
                    if(uri != null) {
                        // Writing 1 first tells the Proxy's getUri that a Uri follows; the 0
                        // written below tells it the result is null.
                        reply.writeInt(1);
                        // The flag marks the Uri as a return value.
                        uri.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 3: {
                    data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    double scale = this.getScale();
                    reply.writeNoException();
                    reply.writeDouble(scale);
                    break;
                }
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    break;
                }
                default: {
                    // Binder handles any unrecognized code and decides the returned handled flag.
                    handled = super.onTransact(code, data, reply, flags);
                }
            }

            return handled;
        }
    }


    /**
     * Each of these three getters is answered remotely by Proxy or locally by a concrete Stub
     * subclass that onTransact calls.
     */
    public abstract double getScale() throws RemoteException;

    public abstract Uri getUri() throws RemoteException;

    public abstract WrappedObject getWrappedImage() throws RemoteException;
}
