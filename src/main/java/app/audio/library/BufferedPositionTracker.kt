package app.audio.library

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.audiobook.metadata.getAudiobookId
import app.playback2.AudioSessionManager
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.common.logger.Logger
import com.google.android.exoplayer2.Player
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This class tracks the buffered position of the audio player.
 * Downloaded tracks, and tracks buffered to within a second of their end,
 * are reported as fully buffered.
 * Tracking starts when playback is buffering, playing or paused and stops
 * after 10 seconds without buffering or playing.
 * @param audio2ServiceConnection is used to read media metadata and playback state
 * @param player is used to read player buffering progress
 * @param coroutineScope is used to run buffering tracking
 * */
class BufferedPositionTracker(
    private val audio2ServiceConnection: AudioSessionManager,
    private val downloadTracker: Lazy<DownloadTracker>,
    private val player: Player,
    private val coroutineScope: CoroutineScope
) {

    private var bufferingJob: Job? = null

    init {
        coroutineScope.launch {
            audio2ServiceConnection.playbackState.collect {
                when {
                    // While a tracking loop is alive, a state change only triggers an immediate
                    // publish, so only one loop runs at a time.
                    bufferingJob?.isActive == true -> publishBufferedPosition()
                    it.state == PlaybackStateCompat.STATE_BUFFERING ||
                            it.state == PlaybackStateCompat.STATE_PLAYING ||
                            it.state == PlaybackStateCompat.STATE_PAUSED -> {
                        // Paused can start the loop, but the loop counts paused as idle, so it
                        // stops after about 10 seconds unless playback resumes.
                        bufferingJob = startBufferTracking()
                    }

                    else -> publishBufferedPosition()
                }
            }
        }
    }

    private fun computeBufferedPosition(): Long {
        val metadata = audio2ServiceConnection.metadataState.value
        // Without an audiobook id in the metadata, the published position is 0.
        val audiobookId = metadata.getAudiobookId() ?: return 0

        val trackNumber = metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER).toInt()
        val isTrackDownloaded = downloadTracker.get().isDownloaded(audiobookId, trackNumber)
        val playerBuffer = player.bufferedPosition
        return when {
            isTrackDownloaded  -> metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            // Within one second of the track end, the full duration is reported. For example, a
            // duration of 60000 ms and a buffer of 59500 ms give 60000.
            metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) - playerBuffer < 1000L -> {
                metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            }
            else -> playerBuffer
        }
    }

    private fun startBufferTracking() = coroutineScope.launch {
        Logger.d(TAG, "start buffered position updates")
        var idleTime = 0L
        // Each check adds 2000 ms of idle time when not buffering or playing, so five idle checks
        // in a row, about 10 seconds, end the loop. Any busy check resets the count.
        while (idleTime < 10000L) {
            publishBufferedPosition()
            // Publishing happens before the delay, so a new loop reports the position at once.
            delay(2000L)
            val playbackState = audio2ServiceConnection.playbackState.value
            if (playbackState.state != PlaybackStateCompat.STATE_BUFFERING &&
                playbackState.state != PlaybackStateCompat.STATE_PLAYING
            ) {
                idleTime += 2000L
            } else {
                idleTime = 0L
            }
        }
        Logger.d(TAG, "stop buffered position updates after idle period")
    }

    private fun publishBufferedPosition() {
        audio2ServiceConnection.bufferedPosition.value = computeBufferedPosition()
    }

    interface Factory2 {

        fun create(
            player: Player,
            coroutineScope: CoroutineScope
        ): BufferedPositionTracker
    }

    companion object {
        private const val TAG = "BufferedPositionTracker"
    }

}
