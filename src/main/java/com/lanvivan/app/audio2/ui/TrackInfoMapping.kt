/*
 * Builds the player's track info from media metadata; a missing title becomes an empty string, and
 * the track counts as playable only when the metadata allows it and nothing is buffering.
 */
package com.lanvivan.app.audio2.ui

import android.support.v4.media.MediaMetadataCompat
import media.author
import media.cover
import media.isPlayable

private fun toTrackInfo(
    metadata: MediaMetadataCompat,
    isPlaying: Boolean,
    isBuffering: Boolean,
): Player2ViewModel.TrackInfo = Player2ViewModel.TrackInfo(
    enabled = metadata.isPlayable,
    trackNumber = metadata.getLong("android.media.metadata.TRACK_NUMBER"),
    authorName = metadata.author,
    coverUrl = metadata.cover,
    title = metadata.getString("android.media.metadata.TITLE") ?: "",
    isPlaying = isPlaying,
    isPlayable = metadata.isPlayable && !isBuffering,
)
