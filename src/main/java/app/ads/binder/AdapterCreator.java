package app.ads.binder;

import android.os.IInterface;

/**
 * Binder interface of the mediation adapter creator handed to the ad factories.
 */
public interface AdapterCreator extends IInterface {
}
