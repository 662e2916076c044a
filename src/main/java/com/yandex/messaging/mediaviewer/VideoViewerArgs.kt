/*
 * Holds the arguments for opening a video in the media viewer. It is parcelled as the file info
 * followed by the message actions and rebuilt by CREATOR in that order.
 */
package com.yandex.messaging.mediaviewer

import android.os.Parcel
import android.os.Parcelable

data class VideoViewerArgs(
    private val mediaViewerInfo: MediaViewerInfo,
    private val mediaViewerMessageActions: MediaViewerMessageActions
) : MediaViewerArgs(
    mediaViewerInfo,
    mediaViewerMessageActions
) {

    override fun describeContents() = 0

    /**
     * The layout is the same as DocViewerArgs, with no subclass marker, so the parcel must be read
     * with the creator of the class that wrote it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mediaViewerInfo.writeToParcel(parcel, flags)
        mediaViewerMessageActions.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<VideoViewerArgs> {
        override fun createFromParcel(parcel: Parcel) : VideoViewerArgs {
            return VideoViewerArgs(
                MediaViewerInfo.createFromParcel(parcel),
                MediaViewerMessageActions.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VideoViewerArgs?> = arrayOfNulls(size)
    }
}
