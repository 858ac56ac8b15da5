/*
 * Extends zzo so that, on both load success and load failure, the wrapped client's videoController
 * is first given the client's zzee() result, and only then does the superclass callback run with
 * the same arguments.
 */
package ads.internal.loader.creators;

import com.google.android.gms.ads.internal.client.zzae;
import com.google.android.gms.ads.internal.client.zzo;

public class AdListenerAdapter extends zzo {

    public final zzae adClient;

    public AdListenerAdapter(zzae adClient) {
        this.adClient = adClient;
    }

    public void onAdFailedToLoad(int errorCode) {
        this.adClient.videoController.zza(this.adClient.zzee());
        super.onAdFailedToLoad(errorCode);
    }

    public void onAdLoaded() {
        this.adClient.videoController.zza(this.adClient.zzee());
        super.onAdLoaded();
    }
}
