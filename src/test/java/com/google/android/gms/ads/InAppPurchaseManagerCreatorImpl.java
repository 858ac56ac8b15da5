/*
 * Acts as a binder creator: it checks the interface token, reads and drops the caller's binder,
 * and replies with the one shared MANAGER.
 */
package com.google.android.gms.ads;

import android.os.Binder;
import android.os.Parcel;

import app.ads.binder.InAppPurchaseManager;

/**
 * Test double of Google Play services' remote creator, which RemoteObjectCreator loads by name.
 */
public class InAppPurchaseManagerCreatorImpl extends Binder {
    public static final InAppPurchaseManager.Stub MANAGER = new InAppPurchaseManager.Stub() {
    };

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseManagerCreator");
        data.readStrongBinder();
        // The exception header goes first because the reading proxy checks it before reading the
        // binder.
        reply.writeNoException();
        reply.writeStrongBinder(MANAGER);
        return true;
    }
}
