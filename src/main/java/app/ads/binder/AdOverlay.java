package app.ads.binder;

import android.os.IInterface;

/**
 * Binder interface of an ad overlay.
 */
public interface AdOverlay extends IInterface {
}
