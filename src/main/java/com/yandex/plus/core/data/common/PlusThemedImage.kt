/*
 * Carries one nullable image string per theme, light and dark, and can travel through kotlinx
 * serialization or an Android Parcel.
 */
package com.yandex.plus.core.data.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import theme.ColorPair

@Serializable
public data class PlusThemedImage(
    override val light: String?,
    override val dark: String?,
) : Parcelable, ColorPair {

    override fun describeContents(): Int = 0

    /**
     * Writes light then dark; CREATOR reads in the same order, so reordering either side would
     * swap the themes on the way back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(light)
        dest.writeString(dark)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlusThemedImage> = object : Parcelable.Creator<PlusThemedImage> {

            override fun createFromParcel(parcel: Parcel): PlusThemedImage {
                return PlusThemedImage(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<PlusThemedImage?> = arrayOfNulls(size)
        }
    }
}
