/*
 * Small Player and MediaItem helpers for the synthesis player. They reset and start playback, name
 * player states for logs, and read segment and start-info byte arrays from a MediaItem's extras.
 */
package playback

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.lanvivan.common.android.unmarshall
import com.lanvivan.core.model.reader.synthesis.SynthesisSegment
import com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisStartInfo

fun Player.resetPlayer() {
    // Stops before clearing, so nothing keeps playing from the old queue.
    stop()
    clearMediaItems()
}

fun stateName(state: Int): String = when (state) {
    Player.STATE_IDLE -> "STATE_IDLE"
    Player.STATE_BUFFERING -> "STATE_BUFFERING"
    Player.STATE_READY -> "STATE_READY"
    Player.STATE_ENDED -> "STATE_ENDED"
    else -> "STATE_UNKNOWN"
}

/**
 * Returns null when the extras are missing or hold no "segment" bytes.
 */
fun MediaItem.unmarshallSegment(): SynthesisSegment? =
    mediaMetadata.extras?.getByteArray("segment")?.let { segmentByteArray ->
        segmentByteArray.unmarshall<SynthesisSegment>()
    }

fun MediaItem.unmarshallStartInfo(): SynthesisStartInfo? =
    mediaMetadata.extras?.getByteArray("startInfo")?.let { startInfoByteArray ->
        startInfoByteArray.unmarshall<SynthesisStartInfo>()
    }

/**
 * prepare must come before play, so the player loads the media it then starts.
 */
fun Player.prepareAndPlay() {
    prepare()
    play()
}
