/*
 * Turns each playback-state update into a playing flag by combining the state with the media
 * session's current metadata.
 */
package com.lanvivan.app.audio2.ui

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.flow.FlowCollector
import media.MediaMetadataUtils

public class IsPlayingCollector(
    private val downstream: FlowCollector<Boolean>,
    private val model: Player2ViewModel
) : FlowCollector<PlaybackStateCompat> {

    override suspend fun emit(value: PlaybackStateCompat) {
        // Metadata is read when each state arrives, so a metadata change alone emits nothing.
        val mediaMetadata = Player2ViewModel.mediaSessionHolder(model).metadata().value as MediaMetadataCompat?
        val isValid = MediaMetadataUtils.isValid(mediaMetadata)
        // True only when n() returns 1 and the metadata is valid.
        downstream.emit(value.n() == 1 && isValid)
    }
}
