/*
 * Turns the progress tracker's periodic position ticks into discrete playback periods and
 * publishes them on periods. Each tick from positionStateFlow is collected on the main thread and
 * goes to onPositionUpdate. That method either ignores it as a mid-interval tick of uninterrupted
 * playback, or closes the open PeriodStart through finishPeriod and, while the player is ready,
 * opens a new one with startPeriod. currentPeriod is the only state carried between ticks, and
 * wall time from the injected clock is scaled by speed to get the content seconds played. release
 * stops both the ticks and their collection.
 */
package app.audio.library

import android.support.v4.media.session.MediaControllerCompat
import app.audio.playback.getCustomTag
import app.audio.playback.getTrackOf
import app.book.model.Audiobook
import app.book.model.AudioPlaylist
import app.platform.ElapsedRealtimeProvider
import app.playback2.PlaybackProgressTracker
import app.util6.millisToRoundedSeconds
import com.lanvivan.common.logger.Logger
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.abs

/**
 * Tracks playback time intervals.
 */
public class PlaybackPeriodTimer(
    private val positionTimer: PlaybackProgressTracker,
    private val player: Player,
    private val currentAudiobook: StateFlow<Audiobook?>,
    private val updateIntervalSec: Int,
    private val elapsedRealtimeProvider: ElapsedRealtimeProvider,
) {

    /**
     * Snapshot taken when a period opens: time is the clock reading in milliseconds, and the two
     * positions are whole seconds at that moment.
     */
    private data class PeriodStart(
        val audiobookUuid: String,
        val audioCardUuid: String?,
        val documentUuid: String?,
        val audiobookUrn: String,
        val time: Long,
        val speed: Float,
        val trackPositionSec: Int,
        val audiobookPositionSec: Int,
        val trackIndex: Int,
    )

    /**
     * One finished stretch of playback: realDurationSec is wall-clock seconds, while durationSec
     * is content seconds, that is, wall time multiplied by speed.
     */
    public data class PlaybackPeriod(
        public val audiobookUuid: String,
        public val audioCardUuid: String?,
        public val documentUuid: String?,
        public val audiobookUrn: String,
        public val startTrackPositionSec: Int,
        public val startAudiobookPositionSec: Int,
        public val trackIndex: Int,
        public val realDurationSec: Int,
        public val durationSec: Int,
        public val speed: Float,
    ) {
        /**
         * End positions add content seconds, not wall seconds: a start at 600 with durationSec 15
         * ends at 615.
         */
        public val endAudiobookPositionSec: Int
            get() = startAudiobookPositionSec + durationSec

        public val endTrackPositionSec: Int
            get() = startTrackPositionSec + durationSec
    }

    /**
     * The open period, or null when none is running; it is only read and written by ticks handled
     * on the main dispatcher.
     */
    private var currentPeriod: PeriodStart? = null

    // The ticks read the player, which is used on the main thread only (another thread's read throws).
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * A replay of one with DROP_OLDEST means emit never suspends, and a late collector still gets
     * the latest period.
     */
    private val mutablePeriods =
        MutableSharedFlow<PlaybackPeriod>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    public val periods: Flow<PlaybackPeriod> = mutablePeriods

    public constructor(
        mediaController: MediaControllerCompat,
        player: Player,
        currentAudiobook: StateFlow<Audiobook?>,
        updateIntervalSec: Int,
        elapsedRealtimeProvider: ElapsedRealtimeProvider,
    ) : this(
        PlaybackProgressTracker(
            mediaController,
            updateIntervalSec * 1000L,
            false,
        ),
        player,
        currentAudiobook,
        updateIntervalSec,
        elapsedRealtimeProvider,
    )

    /**
     * Collection starts at construction, so periods can be produced with no further calls.
     */
    init {
        positionTimer.positionStateFlow
            .onEach {
                onPositionUpdate(it.positionMs, it.state, it.speed)
            }
            .launchIn(scope)
    }

    /**
     * Cancelling the scope stops tick handling; a period that is still open is dropped without
     * being emitted.
     */
    public fun release() {
        scope.cancel()
        positionTimer.stop()
    }

    private fun periodElapsedMillis(periodStart: PeriodStart): Long =
        elapsedRealtimeProvider.elapsedRealtime() - periodStart.time

    /**
     * Adds the track's endPosition, truncated to Int, to positionMs in seconds: endPosition 600
     * and positionMs 12_000 give 612.
     */
    private fun calcAudiobookPosition(track: AudioPlaylist.Track, elapsedMs: Long): Int =
        track.endPosition.toInt() + elapsedMs.millisToRoundedSeconds()

    /**
     * Converts wall time into content time: 10_000 ms at speed 1.5 becomes 15_000 ms, which is 15
     * seconds.
     */
    private fun calcPeriodDurationSec(
        elapsedMs: Long,
        periodStart: PeriodStart,
    ): Int = (elapsedMs * periodStart.speed).toLong().millisToRoundedSeconds()

    private suspend fun finishPeriod(
        periodStart: PeriodStart,
    ) {
        val realElapsedMs = periodElapsedMillis(periodStart)
        val realElapsedSec = realElapsedMs.millisToRoundedSeconds()

        // A gap of more than twice the interval (over 20 s with a 10 s interval) is discarded
        // whole rather than counted.
        if (realElapsedSec > updateIntervalSec * 2) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    TAG,
                    "finishPeriod(): Too large playback period, " +
                    "update every $updateIntervalSec sec, " +
                    "but period was $realElapsedSec sec, so skip it. periodStart: $periodStart",
                    null,
                )
            }
            return
        }

        val periodDurationSec = calcPeriodDurationSec(realElapsedMs, periodStart)

        // Zero speed or a very short period gives no content time, so nothing is emitted.
        if (periodDurationSec <= 0) {
            return
        }

        val period = PlaybackPeriod(
            periodStart.audiobookUuid,
            periodStart.audioCardUuid,
            periodStart.documentUuid,
            periodStart.audiobookUrn,
            periodStart.trackPositionSec,
            periodStart.audiobookPositionSec,
            periodStart.trackIndex,
            realElapsedSec,
            periodDurationSec,
            periodStart.speed,
        )

        mutablePeriods.emit(period)
    }

    /**
     * The old period is finished before a new one starts, so periods do not overlap; a tick in any
     * state other than READY closes the period without opening another.
     */
    private suspend fun onPositionUpdate(positionMs: Long, state: Int, speed: Float) {
        val periodStart = currentPeriod

        // An ignored tick leaves currentPeriod untouched, so the period keeps growing until a
        // later tick closes it.
        if (isTooFastPeriodUpdate(periodStart, state, positionMs, speed)) {
            return
        }

        if (periodStart != null) {
            finishPeriod(periodStart)
            currentPeriod = null
        }

        if (state == Player.STATE_READY) {
            startPeriod(positionMs, speed)
        }
    }

    private fun isTooFastPeriodUpdate(
        periodStart: PeriodStart?,
        state: Int,
        positionMs: Long,
        speed: Float
    ): Boolean {
        if (periodStart == null) {
            return false
        }

        val realElapsedMs = periodElapsedMillis(periodStart)
        val realElapsedSec = realElapsedMs.millisToRoundedSeconds()
        // Where playback would be now if it had run without interruption since the period opened.
        val expectedPosition =
            periodStart.audiobookPositionSec +
            calcPeriodDurationSec(realElapsedMs, periodStart)

        val playerTrack = player.currentMediaItem?.getTrackOf()

        // Without a track the check can't be made, so the tick counts as a real update and the
        // period is closed.
        if (playerTrack == null) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "isTooFastPeriodUpdate(): No current media item", null)
            }
            return false
        }

        val playerAudiobookPosition = calcAudiobookPosition(playerTrack, positionMs)

        // All five must hold: still ready, same speed, same audiobook, less than the interval
        // minus two seconds elapsed (under 8 s for a 10 s interval), and the player at exactly the
        // expected second, since both values are whole seconds. A seek, pause or speed change
        // fails one of them and ends the period.
        val isTooFastPeriodUpdate =
            state == Player.STATE_READY &&
            speed == periodStart.speed &&
            currentAudiobook.value?.uuid == periodStart.audiobookUuid &&
            realElapsedSec < updateIntervalSec - 2 &&
            abs(playerAudiobookPosition - expectedPosition) < 1

        if (isTooFastPeriodUpdate) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    TAG,
                    "isTooFastPeriodUpdate(): " +
                    "found too fast period update: realDuration was ${realElapsedSec} sec, " +
                    "but period update rate is $updateIntervalSec sec",
                    null,
                )
            }
        }

        return isTooFastPeriodUpdate
    }

    /**
     * Leaves currentPeriod null when there is no audiobook or no tagged media item, so nothing is
     * recorded until a later tick can open a period.
     */
    private fun startPeriod(positionMs: Long, speed: Float) {
        val currentAudiobook = currentAudiobook.value

        if (currentAudiobook == null) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "startPeriod(): No audiobook", null)
            }
            return
        }

        val mediaItem = player.currentMediaItem
        val mediaItemTag = mediaItem?.getCustomTag()

        if (mediaItemTag == null) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "startPeriod(): No current media item", null)
            }
            return
        }

        val playlist = mediaItemTag.playlist
        val track = mediaItemTag.track
        val trackIndex = mediaItemTag.trackIndex

        currentPeriod = PeriodStart(
            currentAudiobook.uuid,
            currentAudiobook.card?.uuid,
            currentAudiobook.documentUuid,
            playlist.bookUrn,
            elapsedRealtimeProvider.elapsedRealtime(),
            speed,
            positionMs.millisToRoundedSeconds(),
            calcAudiobookPosition(track, positionMs),
            trackIndex,
        )
    }

    /**
     * Unlike the constructor, create takes no elapsedRealtimeProvider, so an implementation
     * supplies the clock itself.
     */
    public interface PlaybackPeriodTimerFactory {

        public fun create(
            mediaController: MediaControllerCompat,
            player: Player,
            currentAudiobook: StateFlow<Audiobook?>,
            updateIntervalSec: Int,
        ): PlaybackPeriodTimer
    }

    public companion object {
        private const val TAG = "PlaybackPeriodTimer"
    }
}
