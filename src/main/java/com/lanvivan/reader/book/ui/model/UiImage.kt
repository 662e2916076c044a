/*
 * Pairs a book Image with an android.graphics.Rect and makes the pair Parcelable, so it can be
 * passed in a Bundle or Intent. writeToParcel writes the image's own parcel data first and then
 * the Rect. CREATOR reads them back in that same order, so the two sides must stay in step.
 */
package com.lanvivan.reader.book.ui.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.reader.book.model.Image

class UiImage(val image: Image, val rect: Rect) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiImage) return false
        return image == other.image && rect == other.rect
    }

    override fun hashCode(): Int {
        // Mixes both hashes with the usual 31 multiplier. It uses the same two fields that equals
        // compares.
        return image.hashCode() * 31 + rect.hashCode()
    }

    override fun toString(): String {
        return "UiImage(image=$image, rect=$rect)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        image.writeToParcel(dest, flags)
        dest.writeParcelable(rect, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiImage> {
        override fun createFromParcel(parcel: Parcel): UiImage {
            return UiImage(
                Image.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(UiImage::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<UiImage?> = arrayOfNulls(size)
    }
}
