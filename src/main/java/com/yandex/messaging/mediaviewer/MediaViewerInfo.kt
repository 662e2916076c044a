/*
 * Holds what the media viewer needs about one file in a chat and flattens it to and from a Parcel.
 * writeToParcel and CREATOR.createFromParcel walk the fields in the same fixed order, so adding,
 * removing or moving a field means changing both. Nullable fields that Parcel cannot mark as
 * absent get a presence flag before them.
 */
package com.yandex.messaging.mediaviewer

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.yandex.messaging.internal.LocalMessageRef

data class MediaViewerInfo(
    val fileId: String,
    val fileName: String,
    private val localMessageRef: LocalMessageRef?,
    val chatId: String,
    private val fileExtension: String?,
    private val fileSource: Int?,
    val fileSize: Long?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(fileName)

        // A 0 flag stands for null, and a 1 means the message reference's own parcel data follows.
        if (localMessageRef == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            localMessageRef.writeToParcel(parcel, flags)
        }
        parcel.writeString(chatId)

        // writeString records null itself, so the extension needs no presence flag.
        parcel.writeString(fileExtension)

        if (fileSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fileSource)
        }

        // For example, a size of 2048 is written as int 1 then long 2048, and a null size is
        // written as a lone int 0.
        if (fileSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(fileSize)
        }
    }

    companion object CREATOR : Parcelable.Creator<MediaViewerInfo> {
        override fun createFromParcel(parcel: Parcel) : MediaViewerInfo {

            // The non-null assertions on fileId, fileName and chatId throw if the parcel holds
            // null where one of those strings was written.
            return MediaViewerInfo(
                fileId = parcel.readString()!!,
                fileName = parcel.readString()!!,
                localMessageRef = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<LocalMessageRef>().createFromParcel(parcel)
                },
                chatId = parcel.readString()!!,
                fileExtension = parcel.readString(),
                fileSource = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                fileSize = if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<MediaViewerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
