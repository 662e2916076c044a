/*
 * Carries an image's resource id and dimensions across Android Parcels: writeToParcel writes the
 * id, width and height in that order, and CREATOR reads them back in the same order to rebuild an
 * equal Image.
 */
package com.lanvivan.feature.reader2.model

import android.os.Parcel
import android.os.Parcelable

data class Image(
	val resourceId: String,
	val width: Int,
	val height: Int
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(resourceId)
		out.writeInt(width)
		out.writeInt(height)
	}

	companion object {
		@JvmField
        val CREATOR: Parcelable.Creator<Image> =
            ImageCreator

        private object ImageCreator : Parcelable.Creator<Image> {
            override fun createFromParcel(source: Parcel): Image {
                // The non-null assertion throws if the parcel holds a null string at this
                // position.
                return Image(
                    source.readString()!!,
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }

        }
    }
}
