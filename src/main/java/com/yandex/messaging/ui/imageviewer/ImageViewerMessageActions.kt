/*
 * Flags which message actions the image viewer offers. Pin, forward, reply and delete default to
 * on, and show-message and resend default to off. The flags travel between components as a
 * Parcelable written as six ints, one per flag.
 */
package com.yandex.messaging.ui.imageviewer

import android.os.Parcel
import android.os.Parcelable

data class ImageViewerMessageActions(
    val pin: Boolean = true,
    val forward: Boolean = true,
    val reply: Boolean = true,
    val delete: Boolean = true,
    val showMessage: Boolean = false,
    val resend: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageViewerMessageActions> = ActionsParcelCreator()
    }

    class ActionsParcelCreator : Parcelable.Creator<ImageViewerMessageActions> {
        override fun newArray(size: Int) = arrayOfNulls<ImageViewerMessageActions>(size)

        /**
         * Arguments are positional, so the reads must follow the write order in writeToParcel:
         * pin, forward, reply, delete, showMessage, resend.
         */
        override fun createFromParcel(parcel: Parcel) = ImageViewerMessageActions(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (pin) 1 else 0)
        dest.writeInt(if (forward) 1 else 0)
        dest.writeInt(if (reply) 1 else 0)
        dest.writeInt(if (delete) 1 else 0)
        dest.writeInt(if (showMessage) 1 else 0)
        dest.writeInt(if (resend) 1 else 0)
    }
}
