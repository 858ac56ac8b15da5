package app.ads.binder;

import android.os.IInterface;

/**
 * Binder interface of a native ad view delegate.
 */
public interface NativeAdViewDelegate extends IInterface {
}
