/*
 * Pairs an Image with a Rect and makes the pair Parcelable, with equality based on both fields.
 * writeToParcel writes the image first and then the rect, and UiImageCreator reads them back in
 * that same order, so the two methods must always change together.
 */
package com.lanvivan.feature.reader2.ui.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.reader2.model.Image

class UiImage(val image: Image, val rect: Rect) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        image.writeToParcel(out, flags)
        out.writeParcelable(rect, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiImage) return false
        if (image != other.image) return false
        if (rect != other.rect) return false
        return true
    }

    override fun hashCode(): Int {
        return image.hashCode() * 31 + rect.hashCode()
    }

    override fun toString(): String = "UiImage(image=$image, rect=$rect)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiImage> = UiImageCreator()
    }

    class UiImageCreator : Parcelable.Creator<UiImage> {

        override fun createFromParcel(parcel: Parcel): UiImage {
            // Reads the image before the rect to match the write order; the !! throws if
            // readParcelable returns null for the rect.
            return UiImage(
                image = Image.CREATOR.createFromParcel(parcel),
                rect = parcel.readParcelable(UiImage::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<UiImage?> {
            return arrayOfNulls(size)
        }
    }
}
