/*
 * Closed set of three vendor singletons that can be parcelled. Each one writes a single int and
 * its CREATOR reads and drops that int before returning the same object. Which vendor comes back
 * is decided by the class name that writeParcelable stores, not by the int, since all three write
 * the same value. Being data objects, they get equals, hashCode and toString from the type itself.
 */
package com.yandex.plus.acquisition.sdk.api.offers

import android.os.Parcel
import android.os.Parcelable

public sealed interface PlusAcquisitionVendorType : Parcelable {

    public data object Google : PlusAcquisitionVendorType {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value carries no meaning, because Yandex and Other write the same 1.
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Google> =
            object : Parcelable.Creator<Google> {
                override fun createFromParcel(parcel: Parcel): Google {
                    // The int is read only to keep the parcel position in step with what
                    // writeToParcel wrote.
                    parcel.readInt()
                    return Google
                }

                override fun newArray(size: Int): Array<Google?> {
                    return arrayOfNulls(size)
                }
            }
    }

    public data object Yandex : PlusAcquisitionVendorType {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Yandex> =
            object : Parcelable.Creator<Yandex> {
                override fun createFromParcel(parcel: Parcel): Yandex {
                    parcel.readInt()
                    return Yandex
                }

                override fun newArray(size: Int): Array<Yandex?> {
                    return arrayOfNulls(size)
                }
            }
    }

    public data object Other : PlusAcquisitionVendorType {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Other> =
            object : Parcelable.Creator<Other> {
                override fun createFromParcel(parcel: Parcel): Other {
                    parcel.readInt()
                    return Other
                }

                override fun newArray(size: Int): Array<Other?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
