/*
 * Holds a list of gradient colors plus optional start and end points, and writes them into a
 * Parcel. The list is written as a count followed by each color. Each point is preceded by a 0/1
 * presence flag, which the creator reads before deciding whether to decode a PointF.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BackgroundGradient(
    val colors: List<GradientColor>,
    val startPoint: PointF? = null,
    val endPoint: PointF? = null
) : Parcelable {

    class BackgroundGradientCreator : Parcelable.Creator<BackgroundGradient> {
        override fun createFromParcel(parcel: Parcel) = BackgroundGradient(
            colors = parcel.readInt().let { size ->
                ArrayList<GradientColor>(size).apply {
                    // The count read just before sets how many colors are decoded, so a count of 0
                    // gives an empty list.
                    repeat(size) { add(parcelableCreator<GradientColor>().createFromParcel(parcel)) }
                }
            },
            startPoint = if (parcel.readInt() == 0) null else PointF.CREATOR!!.createFromParcel(parcel),
            endPoint = if (parcel.readInt() == 0) null else PointF.CREATOR!!.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BackgroundGradient?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(colors.size)
        colors.forEach { it.writeToParcel(dest, flags) }
        // For two colors with only an end point, the stream is 2, color, color, 0, 1, point.
        if (startPoint == null) dest.writeInt(0) else {
            dest.writeInt(1)
            startPoint.writeToParcel(dest, flags)
        }
        if (endPoint == null) dest.writeInt(0) else {
            dest.writeInt(1)
            endPoint.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BackgroundGradient> by BackgroundGradientCreator()
}
