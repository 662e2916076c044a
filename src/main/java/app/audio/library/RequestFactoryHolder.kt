/*
 * Saves audiobook listening progress on a fixed ten-second timer. A PlaybackProgressTracker built
 * here emits seconds on secondsFlow, which is collected in the caller's scope. Each value goes to
 * saveProgress, which adds the chapter offset from the session metadata, stores the result with
 * the current speed and then records it in AudiobookIndexCache. stop halts the tracker but leaves
 * the caller's scope running.
 */
package app.audio.library

import android.support.v4.media.session.MediaControllerCompat
import app.audio.playback.getPlaylistOf
import app.audiobook.metadata.getAudiobookId
import app.audiobook.metadata.getChapterOffset
import app.notifier.AudiobookIndexCache
import app.playback2.PlaybackProgressTracker
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.audiobook.SaveAudiobookUsecase
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RequestFactoryHolder(
    private val saveAudiobookUsecase: SaveAudiobookUsecase,
    private val mediaController: MediaControllerCompat,
    private val player: Player,
    coroutineScope: CoroutineScope,
) {

    /**
     * Factory whose create takes the same controller, player and scope as the constructor; the
     * save use case comes from the implementation.
     */
    interface ProgressTrackerFactory {
        fun create(
            mediaController: MediaControllerCompat,
            player: Player,
            coroutineScope: CoroutineScope,
        ): RequestFactoryHolder
    }

    private val positionTimer = PlaybackProgressTracker(
        mediaController,
        SAVE_PROGRESS_INTERVAL_SECONDS * 1000L,
        false,
    )

    init {
        positionTimer.secondsFlow
            .onEach { saveProgress(it) }
            .launchIn(coroutineScope)
    }

    fun stop() {
        positionTimer.stop()
    }

    private suspend fun saveProgress(position: Int) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ProgressTracker", "saveProgress(): $position", null)
        }

        // Once a non-preview playlist has ended, ticks save nothing, so the last stored position
        // stays as it was.
        if (player.playbackState == Player.STATE_ENDED) {
            val mediaItem = player.currentMediaItem
            val playlist = mediaItem?.getPlaylistOf()

            if (playlist != null && !playlist.isPreview) {
                if (priority >= Logger.minPriority) {
                    Logger.log(
                        priority,
                        "ProgressTracker",
                        "saveProgress(): audiobook was ended and not in preview, return",
                        null,
                    )
                }
                return
            }
        }

        // The timer ticks before any audiobook is loaded: an empty session has no metadata yet.
        val metadata = mediaController.metadata ?: return

        // Metadata without an audiobook id can't be tied to any book, so the tick is skipped.
        val audiobookId = metadata.getAudiobookId()

        if (audiobookId == null) {
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "ProgressTracker", "saveProgress(): empty metadata, return", null)
            }
            return
        }

        val chapterOffsetMillis = metadata.getChapterOffset()
        // Shifts the tracker's seconds by the chapter offset, truncated to whole seconds: 45 plus
        // an offset of 125_700 ms saves 170.
        val chapterOffsetSeconds = (chapterOffsetMillis / 1000).toInt()
        val position = position + chapterOffsetSeconds

        saveAudiobookUsecase.saveProgress(
            audiobookId,
            position,
            player.playbackParameters.speed,
        )

        // The cache gets the same shifted position that was just saved.
        AudiobookIndexCache.setLastResult(audiobookId to position)
    }

    companion object {
        private const val SAVE_PROGRESS_INTERVAL_SECONDS = 10
    }
}
