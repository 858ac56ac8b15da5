/*
 * Rebuilds MediaSessionCompat.Token objects from a parcel by reading one nested Parcelable and
 * wrapping it, and newArray returns typed arrays of the requested size.
 */
package app.media.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class TokenCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MediaSessionCompat.Token(parcel.readParcelable(null));
    }

    @Override
    public Object[] newArray(int size) {
        return new MediaSessionCompat.Token[size];
    }
}
