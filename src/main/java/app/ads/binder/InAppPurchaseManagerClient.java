/*
 * Obtains an InAppPurchaseManager for an Activity from a remotely created factory. The
 * RemoteObjectCreator base is given the creator class name, and wrapBinder converts the factory's
 * binder to InAppPurchaseManagerCreatorApi. getInAppPurchaseManager wraps the activity and asks
 * the creator's Proxy for a manager binder.
 */
package app.ads.binder;

import android.app.Activity;
import android.os.IBinder;
import android.os.RemoteException;

import app.ads.sdk.client.remote.ActivityWrapper;
import app.ads.sdk.client.remote.RemoteObjectCreator;

import com.google.android.gms.ads.internal.util.client.zzb;

public final class InAppPurchaseManagerClient extends RemoteObjectCreator {
    public InAppPurchaseManagerClient() {
        super("com.google.android.gms.ads.InAppPurchaseManagerCreatorImpl");
    }

    @Override
    public Object wrapBinder(IBinder binder) {
        return InAppPurchaseManagerCreatorApi.Stub.asInterface(binder);
    }

    public InAppPurchaseManager getInAppPurchaseManager(Activity activity) {
        try {
            ActivityWrapper<Activity> activityWrapper = new ActivityWrapper<>(activity);
            InAppPurchaseManagerCreatorApi creatorApi = (InAppPurchaseManagerCreatorApi) getRemoteInstance(activity);
            // The creator is expected to be a remote proxy
            InAppPurchaseManagerCreatorApi.Stub.Proxy proxy = (InAppPurchaseManagerCreatorApi.Stub.Proxy) creatorApi;
            // newInAppPurchaseManager is declared only on Proxy, not on the interface, which is
            // why the cast above is needed.
            return InAppPurchaseManager.Stub.asInterface(proxy.newInAppPurchaseManager(activityWrapper));
        } catch (RemoteObjectCreator.CreationException e) {
            zzb.zzd("Could not create remote InAppPurchaseManager.", e);
            // Both failure paths log the message together with the exception and return null, so
            // callers must handle a null manager.
            return null;
        } catch (RemoteException e2) {
            zzb.zzd("Could not create remote InAppPurchaseManager.", e2);
            return null;
        }
    }


}
