/*
 * Builds a TrackInfo from media session metadata and two UI flags.
 */
package com.lanvivan.app.audio2.ui

import android.support.v4.media.MediaMetadataCompat
import metadata.hasNoMediaId
import metadata.isFirstTrack
import metadata.isLastTrack
import player.TrackInfo

internal fun TrackInfoMapper(metadata: MediaMetadataCompat, isPlaying: Boolean, isRecommendedHidden: Boolean): TrackInfo {
    // The arguments are positional, so they must follow the order of TrackInfo's constructor. A
    // missing title becomes "", and the last flag is true only when the media id is missing and
    // recommendations are not hidden.
    return TrackInfo(
        metadata.hasNoMediaId(),
        metadata.getLong("android.media.metadata.TRACK_NUMBER"),
        metadata.isFirstTrack(),
        metadata.isLastTrack(),
        metadata.getString("android.media.metadata.TITLE") ?: "",
        isPlaying,
        metadata.hasNoMediaId() && !isRecommendedHidden
    )
}
