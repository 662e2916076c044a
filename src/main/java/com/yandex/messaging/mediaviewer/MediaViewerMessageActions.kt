/*
 * Records which message actions the media viewer offers for a file. Pin, forward, reply and delete
 * are on by default, and jumpToMsg is off. Each flag is parcelled as one int in declaration order
 * and read back in that same order.
 */
package com.yandex.messaging.mediaviewer

import android.os.Parcel
import android.os.Parcelable

data class MediaViewerMessageActions(
    private val pin: Boolean = true,
    private val forward: Boolean = true,
    private val reply: Boolean = true,
    private val delete: Boolean = true,
    private val jumpToMsg: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pin.toInt())
        parcel.writeInt(forward.toInt())
        parcel.writeInt(reply.toInt())
        parcel.writeInt(delete.toInt())
        parcel.writeInt(jumpToMsg.toInt())
    }

    private fun Boolean.toInt() = if (this) 1 else 0

    companion object CREATOR : Parcelable.Creator<MediaViewerMessageActions> {
        /**
         * Any nonzero int reads as true, which matches the 1 that toInt writes for true.
         */
        override fun createFromParcel(parcel: Parcel) : MediaViewerMessageActions {
            return MediaViewerMessageActions(
                pin = parcel.readInt() != 0,
                forward = parcel.readInt() != 0,
                reply = parcel.readInt() != 0,
                delete = parcel.readInt() != 0,
                jumpToMsg = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MediaViewerMessageActions?> = arrayOfNulls(size)
    }
}
