/*
 * Describes a button with an id, a title, optional foreground and background colors as hex
 * strings, and optional Params, all written to a Parcel by hand. writeToParcel writes the strings
 * in declaration order and then a 0/1 flag before params. ButtonWithColorsCreator reads them back
 * in the same order.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params
import kotlinx.parcelize.parcelableCreator

data class ButtonWithColors(
    val id: String,
    val title: String?,
    val foregroundColorHEX: String?,
    val backgroundColorHEX: String?,
    val params: Params?
) : Parcelable {

    class ButtonWithColorsCreator : Parcelable.Creator<ButtonWithColors> {
        /**
         * Only id is required: a null id read from the parcel makes !! throw, while the other
         * strings may be null.
         */
        override fun createFromParcel(parcel: Parcel): ButtonWithColors = ButtonWithColors(
            id = parcel.readString()!!,
            title = parcel.readString(),
            foregroundColorHEX = parcel.readString(),
            backgroundColorHEX = parcel.readString(),
            params = if (parcel.readInt() == 0) null else parcelableCreator<Params>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ButtonWithColors?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(foregroundColorHEX)
        dest.writeString(backgroundColorHEX)
        // Flag 0 means params is null and nothing follows. Otherwise the Params fields follow, and
        // the Params creator reads them.
        if (params == null) dest.writeInt(0) else {
            dest.writeInt(1)
            params.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ButtonWithColors> by ButtonWithColorsCreator()
}
