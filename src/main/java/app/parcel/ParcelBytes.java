/*
 * Converts SafeParcelable objects to and from byte arrays through a Parcel taken from
 * Parcel.obtain, and carries those bytes as Intent extras. marshall has the object write itself
 * and returns the parcel's raw bytes. unmarshall loads bytes into a new parcel, rewinds it and
 * lets the given creator rebuild the object. putInIntent and readFromIntent wrap these two around
 * a byte-array extra stored under the given key.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class ParcelBytes {
    private ParcelBytes() {
    }

    /**
     * Fails through Preconditions.checkNotNull before any parcel is obtained; bytes must not be null.
     */
    public static SafeParcelable unmarshall(byte[] bytes, Parcelable.Creator<? extends SafeParcelable> creator) {
        Preconditions.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // createFromParcel reads from the current position, so it is reset to the start of the
            // loaded bytes.
            parcel.setDataPosition(0);
            SafeParcelable safeParcelable = (SafeParcelable) creator.createFromParcel(parcel);
            return safeParcelable;
        } finally {
            // The parcel is recycled even if createFromParcel throws.
            parcel.recycle();
        }
    }

    public static SafeParcelable readFromIntent(Intent intent, String key, Parcelable.Creator<? extends SafeParcelable> creator) {
        byte[] byteArrayExtra = intent.getByteArrayExtra(key);
        // A missing extra yields null without calling the creator.
        if (byteArrayExtra == null) {
            return null;
        }
        return unmarshall(byteArrayExtra, creator);
    }

    public static byte[] marshall(SafeParcelable safeParcelable) {
        Parcel parcel = Parcel.obtain();
        safeParcelable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public static void putInIntent(SafeParcelable safeParcelable, Intent intent, String key) {
        intent.putExtra(key, marshall(safeParcelable));
    }
}
