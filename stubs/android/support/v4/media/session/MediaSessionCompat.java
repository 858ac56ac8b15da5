package android.support.v4.media.session;

import android.os.Parcelable;

/**
 * Stand-in for the support library's MediaSessionCompat: only its session token.
 */
public class MediaSessionCompat {

    public static final class Token {
        public final Parcelable inner;

        public Token(Parcelable inner) {
            this.inner = inner;
        }
    }
}
