/*
 * A two-float coordinate used for gradient start and end points, parcelled as x then y with no
 * flag or length prefix.
 */
package com.lanvivan.feature.showcase.api.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Point(val x: Float, val y: Float): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Point> {
            override fun createFromParcel(parcel: Parcel): Point {
                // Arguments are evaluated left to right, so the first float read becomes x,
                // matching writeToParcel.
                return Point(
                    parcel.readFloat(),
                    parcel.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<Point?> {
                return arrayOfNulls(size)
            }
        }
    }
}
