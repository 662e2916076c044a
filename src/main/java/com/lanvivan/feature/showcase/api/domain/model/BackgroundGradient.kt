/*
 * Parcels a gradient as a list of color stops plus optional start and end points, handing each
 * element to the nested Parcelable types. writeToParcel writes a count, then each GradientColor,
 * then a 0/1 presence flag before each Point. createFromParcel must read in exactly that order, so
 * any field change must be mirrored in both methods.
 */
package com.lanvivan.feature.showcase.api.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BackgroundGradient(
        val colors: List<GradientColor>,
        val startPoint: Point? = null,
        val endPoint: Point? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many stops to read; an empty list writes
        // only 0.
        parcel.writeInt(colors.size)
        for (color in colors) {
            color.writeToParcel(parcel, flags)
        }
        // Each optional point is preceded by a presence flag
        if (startPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            startPoint.writeToParcel(parcel, flags)
        }
        if (endPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            endPoint.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundGradient> = object : Parcelable.Creator<BackgroundGradient> {
            override fun createFromParcel(parcel: Parcel): BackgroundGradient {
                val size = parcel.readInt()
                // The list is presized with the count read from the parcel.
                val colors = ArrayList<GradientColor>(size)
                for (i in 0 until size) {
                    colors.add(GradientColor.CREATOR.createFromParcel(parcel))
                }
                // Both flag checks agree: zero means absent, and any other value means a Point
                // follows in the parcel.
                val startPoint = if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel)
                val endPoint = if (parcel.readInt() != 0) Point.CREATOR.createFromParcel(parcel) else null
                return BackgroundGradient(colors, startPoint, endPoint)
            }

            override fun newArray(size: Int): Array<BackgroundGradient?> {
                return arrayOfNulls(size)
            }
        }
    }
}
