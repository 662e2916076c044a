/*
 * Holds one gallery item's id, uri, dimensions, size and media type, and carries it across a
 * Parcel; dimensions and size are private, so outside code reaches them only through the data
 * class's equality, hashing and toString.
 */
package com.yandex.eye.gallery

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size

public data class GalleryResource(
    val id: Long,
    val uri: Uri,
    private val dimensions: Size,
    private val size: Long,
    val mediaType: Int
) : Parcelable {

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<GalleryResource> = object : Parcelable.Creator<GalleryResource> {
            // Reads the fields in the order writeToParcel writes them, so the two must change
            // together; a null uri or size read back throws.
            override fun createFromParcel(source: Parcel): GalleryResource = GalleryResource(
                source.readLong(),
                source.readParcelable<Uri>(GalleryResource::class.java.classLoader)!!,
                source.readSize()!!,
                source.readLong(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<GalleryResource?> {
                return arrayOfNulls(size)
            }
        }
    }

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(uri, flags)
        parcel.writeSize(dimensions)
        parcel.writeLong(size)
        parcel.writeInt(mediaType)
    }

    public override fun describeContents(): Int = 0
}
