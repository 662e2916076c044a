/*
 * Carries content shared into a chat: texts, URIs, message references, an optional target chat and
 * an existing file or image. The nested file and image types implement Parcelable by hand. Each
 * writes its fields in a fixed order that its createFromParcel reads back in the same order. merge
 * combines two values: this instance's set fields win, and the lists are joined.
 */
package com.yandex.messaging.ui.sharing

import analytics.NavigationSource
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.SendAction
import com.yandex.messaging.internal.ServerMessageRef

/**
 * Only source is required; lists default to empty and may hold null entries.
 */
data class SharingData(
    val source: NavigationSource,
    val action: SendAction = SendAction.NO_ACTION,
    val texts: List<String?> = listOf(),
    val uris: List<Uri?> = listOf(),
    val chatId: String? = null,
    val messages: List<ServerMessageRef?> = listOf(),
    val file: SharingFileData? = null,
    val image: SharingImageData? = null,
) {

    data class SharingImageData constructor(
        val origChatId: String,
        val existingFileId: String,
        val name: String,
        val size: Long,
        val uri: Uri,
        val width: Int,
        val height: Int,
        val isAnimated: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match createFromParcel exactly. isAnimated is stored as an int, 1
         * for true and 0 for false.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(origChatId)
            dest.writeString(existingFileId)
            dest.writeString(name)
            dest.writeLong(size)
            dest.writeParcelable(uri, flags)
            dest.writeInt(width)
            dest.writeInt(height)
            dest.writeInt(if (isAnimated) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<SharingImageData> {
            override fun createFromParcel(parcel: Parcel): SharingImageData {
                // The non-null assertions throw if a string or the Uri was written as null. The
                // Uri is read with this class's class loader.
                return SharingImageData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readParcelable(SharingImageData::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SharingImageData?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class SharingFileData(
        val origChatId: String,
        val existingFileId: String,
        val name: String,
        val size: Long
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Keep this order in step with createFromParcel below; the reader has no field names to go
         * by.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(origChatId)
            dest.writeString(existingFileId)
            dest.writeString(name)
            dest.writeLong(size)
        }

        companion object CREATOR : Parcelable.Creator<SharingFileData> {
            override fun createFromParcel(parcel: Parcel): SharingFileData {
                return SharingFileData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<SharingFileData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Values set on this instance take precedence; lists are concatenated.
    fun merge(data: SharingData?): SharingData {
        // A null argument returns this same instance unchanged.
        if (data == null) {
            return this
        }
        // For example, this has NO_ACTION, texts [a] and chatId null, and data has action X, texts
        // [b] and chatId c. The result has action X, texts [a, b] and chatId c. source is always
        // taken from this.
        return SharingData(
            source,
            if (action == SendAction.NO_ACTION) data.action else action,
            texts + data.texts,
            uris + data.uris,
            chatId ?: data.chatId,
            messages + data.messages,
            file ?: data.file,
            image ?: data.image
        )
    }
}
