/*
 * Sealed parcelable base that pairs a viewer file's info with its allowed actions.
 */
package com.yandex.messaging.mediaviewer

import android.os.Parcelable

sealed class MediaViewerArgs(
    private val info: MediaViewerInfo,
    private val actions: MediaViewerMessageActions
) : Parcelable {
    companion object
}
