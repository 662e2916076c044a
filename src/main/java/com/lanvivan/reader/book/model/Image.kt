/*
 * Describes an image resource by its id and pixel width and height, and lets Android pass it
 * through a Parcel. writeToParcel writes the fields, and ImageCreator reads them back in the same
 * order. Equality and hashing cover all three fields.
 */
package com.lanvivan.reader.book.model

import android.os.Parcel
import android.os.Parcelable

class Image(val resourceId: String, val width: Int, val height: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Image) return false

        if (resourceId != other.resourceId) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resourceId.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "Image(resourceId=$resourceId, width=$width, height=$height)"
    }

    /**
     * Order is resourceId, width, height; createFromParcel must read in exactly this order or the
     * values shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resourceId)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    class ImageCreator : Parcelable.Creator<Image> {
        override fun createFromParcel(source: Parcel): Image {
            return Image(
                source.readString()!!,
                source.readInt(),
                source.readInt(),
            )
        }

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }
}
