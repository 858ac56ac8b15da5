package app.ads.binder;

import com.google.android.gms.ads.doubleclick.CustomRenderedAd;

/**
 * The public form of a custom rendered ad.
 */
public final class CustomRenderedAdWrapper implements CustomRenderedAd {
    /**
     * Stored as given; null is accepted without a check.
     */
    public final CustomRenderedAdApi ad;

    public CustomRenderedAdWrapper(CustomRenderedAdApi ad) {
        this.ad = ad;
    }
}
