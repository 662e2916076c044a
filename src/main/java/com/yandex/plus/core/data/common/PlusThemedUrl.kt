/*
 * Holds one nullable URL per theme and moves through kotlinx serialization or an Android Parcel as
 * two strings, light then dark, with isValid to check both before use.
 */
package com.yandex.plus.core.data.common

import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import kotlinx.serialization.Serializable
import theme.ColorPair

@Serializable
public data class PlusThemedUrl(
    override val light: String?,
    override val dark: String?,
) : Parcelable, ColorPair {

    /**
     * True only when both URLs pass URLUtil.isValidUrl; a null or malformed value on either side
     * makes it false.
     */
    val isValid: Boolean get() = URLUtil.isValidUrl(light) && URLUtil.isValidUrl(dark)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(light)
        dest.writeString(dark)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlusThemedUrl> = object : Parcelable.Creator<PlusThemedUrl> {

            override fun createFromParcel(parcel: Parcel): PlusThemedUrl {
                return PlusThemedUrl(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<PlusThemedUrl?> = arrayOfNulls(size)
        }
    }
}
