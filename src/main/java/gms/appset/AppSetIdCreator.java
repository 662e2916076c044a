/*
 * Rebuilds a zza object from a Parcel written as numbered fields. createFromParcel reads the
 * object's end position, then loops over field headers until the parcel position reaches it. It
 * keeps fields 1 and 2 as strings, skips any other field id and builds zza from the two strings;
 * newArray sizes a zza array for the Parcelable machinery.
 */
package gms.appset;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.appset.zza;

public final class AppSetIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        // A field missing from the parcel leaves its string null in the result.
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int readHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(readHeader)) {
                case 1:
                    first = ParcelReader.readString(parcel, readHeader);
                    break;
                case 2:
                    second = ParcelReader.readString(parcel, readHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.finishObject(parcel, end);
        return new zza(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zza[i];
    }
}
