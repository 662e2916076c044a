/*
 * Rebuilds a zzc object from a Parcel of numbered fields, reading field 1 as a string and field 2
 * as an int and skipping any other id until the parcel position reaches the object's end.
 */
package gms.appset;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.appset.zzc;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String text = null;
        // Stays 0 if field 2 is absent, just as text stays null without field 1.
        int number = 0;
        while (parcel.dataPosition() < end) {
            int readHeader = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                text = ParcelReader.readString(parcel, readHeader);
            } else if (fieldId != 2) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                number = ParcelReader.readInt(parcel, readHeader);
            }
        }
        ParcelReader.finishObject(parcel, end);
        return new zzc(text, number);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzc[i];
    }
}
