package com.yandex.plus.core.data.common

import android.os.Parcel
import android.os.Parcelable

/** A Plus color for the light and for the dark theme; either may be absent. */
data class PlusThemedColor(
    val light: PlusColor?,
    val dark: PlusColor?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(light, flags)
        dest.writeParcelable(dark, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlusThemedColor> = object : Parcelable.Creator<PlusThemedColor> {
            // Read in the order writeToParcel writes: light, then dark.
            override fun createFromParcel(parcel: Parcel): PlusThemedColor {
                val loader = PlusColor::class.java.classLoader
                @Suppress("DEPRECATION")
                return PlusThemedColor(parcel.readParcelable(loader), parcel.readParcelable(loader))
            }

            override fun newArray(size: Int): Array<PlusThemedColor?> = arrayOfNulls(size)
        }
    }
}
