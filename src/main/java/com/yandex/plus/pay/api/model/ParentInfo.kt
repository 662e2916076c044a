/*
 * Parcels a family parent's names, image and login by hand, as five nullable strings written and
 * read in the same order.
 */
package com.yandex.plus.pay.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The family's parent as the family info names it; every field may be absent.
 */
public data class ParentInfo(
    val displayName: String?,
    val fio: String?,
    val image: String?,
    val login: String?,
    val publicName: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * readString returns what writeString stored, null included, so absent fields survive the
     * round trip without extra flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(fio)
        dest.writeString(image)
        dest.writeString(login)
        dest.writeString(publicName)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ParentInfo> = object : Parcelable.Creator<ParentInfo> {
            override fun createFromParcel(parcel: Parcel): ParentInfo {
                // The named arguments only label the values. The order of the readString calls is
                // what must match writeToParcel.
                return ParentInfo(
                    displayName = parcel.readString(),
                    fio = parcel.readString(),
                    image = parcel.readString(),
                    login = parcel.readString(),
                    publicName = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ParentInfo?> = arrayOfNulls(size)
        }
    }
}
