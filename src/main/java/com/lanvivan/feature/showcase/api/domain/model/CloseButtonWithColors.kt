/*
 * A button model without a title: an id plus optional foreground and background color strings,
 * parcelled as three strings in declaration order.
 */
package com.lanvivan.feature.showcase.api.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CloseButtonWithColors(
        val id: String,
        val foregroundColorHEX: String?,
        val backgroundColorHEX: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(foregroundColorHEX)
        parcel.writeString(backgroundColorHEX)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CloseButtonWithColors> {
            // Reads must match the write order of id, foreground, background; a null id throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel) = CloseButtonWithColors(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
            )
            override fun newArray(size: Int): Array<CloseButtonWithColors?> = arrayOfNulls(size)
        }
    }
}
