/*
 * Runnable that reports load failure, with code 1, to the object zzaj.a returns for the parent's
 * builder; a null result means nothing happens, and a RemoteException is logged, not thrown.
 */
package ads.internal.loader.creators;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaj;
import com.google.android.gms.ads.internal.util.client.zzb;

public class FailedLoadNotifier implements Runnable {

    public final zzaj.a_2 parent;

    public FailedLoadNotifier(zzaj.a_2 parent) {
        this.parent = parent;
    }

    public void run() {
        if(zzaj.a(this.parent.builder) != null) {
            try {
                zzaj.a(this.parent.builder).onAdFailedToLoad(1);
            } catch (RemoteException e) {
                zzb.zzd("Could not notify onAdFailedToLoad event.", e);
            }
        }

    }
}
