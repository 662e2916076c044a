/*
 * Carries everything the image viewer needs to show one image, as a Parcelable that can cross
 * Android component boundaries. The companion builds instances from a raw URL, from stored image
 * message data or from a protocol image, and fills a width or height it cannot take from the
 * source with -1. writeToParcel and InfoParcelCreator handle the eleven properties in one fixed
 * order. The nullable ref and the three nullable ints are each preceded by a 0/1 presence int.
 */
package com.yandex.messaging.ui.imageviewer

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import kotlinx.parcelize.parcelableCreator

data class ImageViewerInfo(
    val localMessageRef: LocalMessageRef?,
    val url: String,
    val name: String,
    val width: Int,
    val height: Int,
    val animated: Boolean,
    val size: Long,
    val fileSource: Int?,
    val thumbWidth: Int?,
    val thumbHeight: Int?,
    val fileId: String?
) : Parcelable {

    companion object {
        /**
         * Exposed as a static field so the Android framework can find the creator when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImageViewerInfo> = InfoParcelCreator()

        fun fromUrl(
            url: String,
            animated: Boolean,
            ref: LocalMessageRef? = null,
            width: Int? = -1,
            height: Int? = -1,
            fileName: String? = null,
            fileSource: Int? = null,
            thumbWidth: Int? = null,
            thumbHeight: Int? = null,
            fileId: String? = null,
            size: Long = 0
        ): ImageViewerInfo {
            // Without a file name, the name is the URL's last path segment plus an extension
            // chosen by animated. For example, a URL ending in /files/abc gives abc.gif when
            // animated and abc.jpeg otherwise.
            val name = fileName ?: (Uri.parse(url).lastPathSegment + if (animated) ".gif" else ".jpeg")
            // A null width or height, like the default, becomes -1, the same sentinel
            // fromImageMessageData uses.
            return ImageViewerInfo(ref, url, name, width ?: -1, height ?: -1, animated, size, fileSource, thumbWidth, thumbHeight, fileId )
        }

        /**
         * The viewer URL is built from the file id. The name falls back from file name to file id,
         * then to an empty string.
         */
        fun fromImageMessageData(ref: LocalMessageRef?, imageData: ImageMessageData, thumbWidth: Int? = null, thumbHeight: Int? = null) = ImageViewerInfo(
            ref,
            MessengerImageUriHandler.createUri(imageData.fileId),
            imageData.fileName ?: imageData.fileId ?: "",
            imageData.width ?: -1,
            imageData.height ?: -1,
            imageData.animated,
            imageData.fileSize,
            imageData.fileSource,
            thumbWidth,
            thumbHeight,
            imageData.fileId
        )

        /**
         * Same mapping as fromImageMessageData but for a protocol image, whose width and height
         * are taken as they are, with no -1 fallback.
         */
        fun fromPlainMessageImage(ref: LocalMessageRef?, image: PlainMessage.Image, thumbWidth: Int? = null, thumbHeight: Int? = null) = ImageViewerInfo(
            ref,
            MessengerImageUriHandler.createUri(image.fileInfo.id2),
            image.fileInfo.name ?: image.fileInfo.id2 ?: "",
            image.width,
            image.height,
            image.animated,
            image.fileInfo.size,
            image.fileInfo.source,
            thumbWidth,
            thumbHeight,
            image.fileInfo.id2
        )
    }

    class InfoParcelCreator : Parcelable.Creator<ImageViewerInfo> {
        override fun newArray(size: Int) = arrayOfNulls<ImageViewerInfo>(size)

        /**
         * Reads in exactly the order writeToParcel writes. For each nullable Int, a 0 flag means
         * null. When the ref's flag is non-zero, the ref is parsed by its own creator.
         */
        override fun createFromParcel(parcel: Parcel) = ImageViewerInfo(
            if (parcel.readInt() == 0) null else parcelableCreator<LocalMessageRef>().createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 followed by the ref's own parcel data, or a lone 0 for null, so
        // createFromParcel knows whether a ref follows.
        localMessageRef.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        // url and name are read back with !!, so their positions must stay fixed relative to the
        // reads.
        dest.writeString(url)
        dest.writeString(name)
        dest.writeInt(width)
        dest.writeInt(height)
        // Booleans are written as 1 or 0, and any non-zero int reads back as true.
        dest.writeInt(if (animated) 1 else 0)
        dest.writeLong(size)
        fileSource.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        thumbWidth.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        thumbHeight.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        // fileId is written without a flag because Parcel strings carry their own null marker.
        dest.writeString(fileId)
    }

}
