/*
 * Rebuilds a zag from a Parcel laid out as a block of numbered fields. Field 1 becomes a typed
 * list and field 2 a String, and any other field id is skipped. The loop runs until dataPosition
 * reaches the position returned by readBlockEnd, then validateBlockEnd checks the result. A field
 * that never appears leaves its value null.
 */
package gms.signin.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class ZagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readBlockEnd(parcel);
        ArrayList arrayList = null;
        String string = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            int readFieldId = ParcelReader.readFieldId(readHeader);
            // A repeated id overwrites the earlier value; for example, a second field 2 replaces
            // the first String.
            if (readFieldId == 1) {
                arrayList = ParcelReader.readTypedList(parcel, readHeader);
            } else if (readFieldId != 2) {
                ParcelReader.skipField(parcel, readHeader);
            } else {
                string = ParcelReader.readString(parcel, readHeader);
            }
        }
        ParcelReader.validateBlockEnd(parcel, validateObjectHeader);
        return new zag(arrayList, string);
    }

    @Override
    public final Object[] newArray(int i) {
        // Supplies Parcelable's sized array of zag; i of 0 yields an empty array.
        return new zag[i];
    }
}
