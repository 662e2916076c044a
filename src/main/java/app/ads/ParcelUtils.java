package app.ads;

import android.os.Parcel;

/**
 * Booleans in the advertising id service's parcels, written as an int (1 or 0).
 */
final class ParcelUtils {
    private ParcelUtils() {
    }

    static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
