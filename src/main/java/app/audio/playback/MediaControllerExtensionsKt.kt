/*
 * Sends an audiobook to the media session, keyed by its uuid with the object in the extras, either
 * to start playback or only to prepare it.
 */
package app.audio.playback

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import app.book.model.Audiobook
import com.lanvivan.core.model.player.AudioProgressRequest

fun MediaControllerCompat.TransportControls.playAudiobook(
  audiobook: Audiobook,
  request: AudioProgressRequest? = null
) {
    playFromMediaId(audiobook.uuid, Bundle().apply {
        putSerializable("audiobook", audiobook)
        // Put even when the request is null, so the extras always hold the key.
        putParcelable("custom_progress", request)
    })
}

fun MediaControllerCompat.TransportControls.sendAudiobook(audiobook: Audiobook) {
    prepareFromMediaId(audiobook.uuid, Bundle().apply {
        putSerializable("audiobook", audiobook)
    })
}
