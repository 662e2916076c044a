/*
 * Holds a close button's id and optional hex colors. It writes the three strings to a Parcel and
 * reads them back in the same order through CloseButtonWithColorsCreator.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields

import android.os.Parcel
import android.os.Parcelable

data class CloseButtonWithColors(
    val id: String,
    val foregroundColorHEX: String?,
    val backgroundColorHEX: String?
) : Parcelable {

    class CloseButtonWithColorsCreator : Parcelable.Creator<CloseButtonWithColors> {
        /**
         * A non-null id is required, while null colors come back as null strings.
         */
        override fun createFromParcel(parcel: Parcel): CloseButtonWithColors = CloseButtonWithColors(
            id = parcel.readString()!!,
            foregroundColorHEX = parcel.readString(),
            backgroundColorHEX = parcel.readString()
        )

        override fun newArray(size: Int): Array<CloseButtonWithColors?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(foregroundColorHEX)
        dest.writeString(backgroundColorHEX)
    }

    /**
     * Android looks up Parcelable creators by the name CREATOR, which this companion supplies by
     * delegating to the creator class.
     */
    companion object CREATOR : Parcelable.Creator<CloseButtonWithColors> by CloseButtonWithColorsCreator()
}
