/*
 * Binder interface that delivers a result code and an optional Bundle across processes under the
 * descriptor "android.support.v4.os.IResultReceiver". Stub is the receiving side: asInterface
 * returns the local object when the binder lives in this process and a Proxy otherwise, and
 * onTransact unpacks incoming calls. Both sides must use the same descriptor string for the
 * interface checks to pass.
 */
package app.result.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public interface IResultReceiver extends IInterface {
    static abstract class Stub extends Binder implements IResultReceiver {
        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface return this object, which
            // asInterface relies on to skip the Proxy within the process.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }
        
        public static IResultReceiver asInterface(IBinder binder)
        {
            IResultReceiver receiver;
            if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
                // A null or foreign local interface means the binder is remote, so calls go
                // through a Proxy.
                if ((localInterface == null) || !(localInterface instanceof IResultReceiver)) {
                    receiver = new Stub.Proxy(binder);
                } else {
                    receiver = ((IResultReceiver) localInterface);
                }
            } else {
                receiver = null;
            }
            return receiver;
        }
        
        @Override
        public IBinder asBinder()
        {
            return this;
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code) {
                // delivers a result code and an optional bundle
                case 1:
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    Bundle resultData;
                    // An int flag comes before the bundle: 0 means null, any other value means a
                    // Bundle follows. The call then goes to send, which requires this Stub to be a
                    // ResultReceiver.MyResultReceiver, or the cast fails.
                    if (data.readInt() == 0) {
                        resultData = null;
                    } else {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    }
                    ((ResultReceiver.MyResultReceiver) this).send(resultCode, resultData);
                    break;
                // interface descriptor query
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // Returning true tells Binder that the code was handled.
            return true;
        }

        private static class Proxy implements IResultReceiver {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
