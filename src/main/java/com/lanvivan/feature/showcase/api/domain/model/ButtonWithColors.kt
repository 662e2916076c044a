/*
 * A Parcelable button with an id, an optional title and optional foreground and background color
 * strings. The fields are written as four strings in declaration order, and CREATOR reads them
 * back in that same order.
 */
package com.lanvivan.feature.showcase.api.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ButtonWithColors(
        val id: String,
        val title: String?,
        val foregroundColorHEX: String?,
        val backgroundColorHEX: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(foregroundColorHEX)
        parcel.writeString(backgroundColorHEX)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ButtonWithColors> {
            // The id is required: if the first string read is null, the !! assertion throws
            // instead of building a button.
            override fun createFromParcel(parcel: Parcel) = ButtonWithColors(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
            override fun newArray(size: Int): Array<ButtonWithColors?> = arrayOfNulls(size)
        }
    }
}
