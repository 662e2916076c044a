/*
 * Pairs a feature name with its end date and parcels them by hand. The end date goes first as a
 * Serializable Date, then the name.
 */
package com.yandex.plus.pay.api.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

public data class Feature(
    val end: Date,
    val feature: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(end)
        dest.writeString(feature)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Feature> = Creator()
    }

    public class Creator : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(
                end = parcel.readSerializable() as Date,
                feature = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }
}
