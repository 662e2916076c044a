/*
 * One gradient stop: a color string and its location, parcelled as a string then a float.
 * BackgroundGradient writes and reads each stop through these methods inline, so they share its
 * parcel position.
 */
package com.lanvivan.feature.showcase.api.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GradientColor(
        val colorHEX: String,
        val location: Float,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(colorHEX)
        parcel.writeFloat(location)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GradientColor> = object : Parcelable.Creator<GradientColor> {
            override fun createFromParcel(parcel: Parcel): GradientColor {
                // A null color string throws on the !! assertion; the float is read immediately
                // after it.
                return GradientColor(
                        parcel.readString()!!,
                        parcel.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<GradientColor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
