/*
 * Parcels a text icon made of an id, an icon URL and fallback text, all non-null strings.
 */
package com.yandex.plus.home.repository.api.model.panel

import android.os.Parcel
import android.os.Parcelable

public data class ShortcutTextIcon(
    val id: String,
    val iconUrl: String,
    val fallbackText: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The reader expects this exact order. Swapping two strings would not fail but would quietly
     * mix up the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(iconUrl)
            writeString(fallbackText)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ShortcutTextIcon> = object : Parcelable.Creator<ShortcutTextIcon> {
            // A null string in the parcel throws NullPointerException here because of the !!
            // reads.
            override fun createFromParcel(parcel: Parcel): ShortcutTextIcon = ShortcutTextIcon(
                id = parcel.readString()!!,
                iconUrl = parcel.readString()!!,
                fallbackText = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<ShortcutTextIcon?> = arrayOfNulls(size)
        }
    }
}
