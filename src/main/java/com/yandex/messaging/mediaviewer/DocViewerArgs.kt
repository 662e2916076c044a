/*
 * Holds the arguments for opening a document in the media viewer as a parcelable pair.
 * writeToParcel writes the file info and then the message actions, and CREATOR reads them back in
 * that same order.
 */
package com.yandex.messaging.mediaviewer

import android.os.Parcel
import android.os.Parcelable

data class DocViewerArgs(
    private val mediaViewerInfo: MediaViewerInfo,
    private val mediaViewerMessageActions: MediaViewerMessageActions
) : MediaViewerArgs(
    mediaViewerInfo,
    mediaViewerMessageActions
) {

    override fun describeContents() = 0

    /**
     * No subclass marker is written, so these bytes are laid out exactly like a VideoViewerArgs
     * parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mediaViewerInfo.writeToParcel(parcel, flags)
        mediaViewerMessageActions.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DocViewerArgs> {
        override fun createFromParcel(parcel: Parcel) : DocViewerArgs {
            return DocViewerArgs(
                MediaViewerInfo.createFromParcel(parcel),
                MediaViewerMessageActions.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DocViewerArgs?> = arrayOfNulls(size)
    }
}
