/*
 * Parcelable pair of a resource id and its Rect. writeToParcel writes the string first and then
 * the Rect, and createFromParcel must read them back in that same order.
 */
package com.lanvivan.feature.reader2.feature.image.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

data class ReaderImage(
    val resourceId: String,
    val rect: Rect
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resourceId)
        dest.writeParcelable(rect, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReaderImage> {
        override fun createFromParcel(parcel: Parcel): ReaderImage {
            // Both reads are forced non-null, so a parcel that lacks either value throws instead
            // of building an image.
            return ReaderImage(
                parcel.readString()!!,
                parcel.readParcelable<Rect>(ReaderImage::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<ReaderImage?> {
            return arrayOfNulls(size)
        }
    }
}
