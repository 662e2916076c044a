/*
 * Carries one page image, a resource id plus the rectangle it occupied, across Android component
 * boundaries through a hand-written Parcelable. writeToParcel and the nested creator must keep the
 * same field order, string first and rect second. Equality and hashing use both fields, so two
 * instances match only when the id and the rect both match.
 */
package com.lanvivan.feature.reader2.image.api.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

class ReaderImage(
    val resourceId: String,
    val rect: Rect
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(resourceId)
        writeParcelable(this@ReaderImage.rect, flags)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            resourceId != (other as ReaderImage).resourceId -> false
            rect != other.rect -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = resourceId.hashCode()
        result = 31 * result + rect.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReaderImage(resourceId=$resourceId, rect=$rect)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReaderImage> = ReaderImageCreator()
    }

    class ReaderImageCreator : Parcelable.Creator<ReaderImage> {

        /**
         * Reads back in write order. Each !! throws if the parcel holds no string or no rect,
         * because neither field may be null.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            ReaderImage(
                resourceId = readString()!!,
                rect = readParcelable<Rect>(ReaderImage::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ReaderImage>(size)
    }

}
