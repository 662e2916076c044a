/*
 * Estimates the live playback position of a MediaControllerCompat between its sparse state updates
 * and publishes it, with state and speed, as a StateFlow, plus millisecond and whole-second flows
 * that drop repeats. Construction reads the current state and registers a callback. On each state
 * change, while playing it publishes the position at once and starts a fixed-rate timer that
 * re-extrapolates it; otherwise it cancels the timer and publishes the reported position. stop
 * unregisters the callback and cancels the timer.
 */
package app.playback2

import android.os.SystemClock
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PlaybackProgressTracker(
    private val mediaController: MediaControllerCompat,
    private val intervalMs: Long = 1000,
    private val useSpeed: Boolean = true
) {
    data class PositionWithState(
        val positionMs: Long,
        val state: Int,
        val speed: Float
    )
    private var progressTimer: Timer? = null
    /**
     * Seeded with the reported position, state 0 and speed 1; init overwrites it at once.
     */
    private val stateFlow =
        MutableStateFlow(PositionWithState(mediaController.playbackState.position, 0, 1f))
    val positionStateFlow = stateFlow.asStateFlow()
    val positionFlow = positionStateFlow.map { it.positionMs }.distinctUntilChanged()
    /**
     * Integer division truncates, so 2999 ms gives 2 s.
     */
    val secondsFlow = positionStateFlow.map { (it.positionMs / 1000).toInt() }.distinctUntilChanged()

    fun stop() {
        mediaController.unregisterCallback(callback)
        replaceTimer(null)
    }

    /**
     * Cancels the previous timer first, so at most one timer ticks at a time.
     */
    private fun replaceTimer(timer: Timer?) {
        progressTimer?.cancel()
        progressTimer = timer
    }

    /**
     * Runs on a non-daemon thread named ProgressTimer, so ticks update the flow off the caller's
     * thread.
     */
    private fun createTimer(delay: Long, period: Long, task: TimerTask.() -> Unit) =
        fixedRateTimer("ProgressTimer", false, delay, period) { task() }

    fun updatePosition(playbackState: PlaybackStateCompat) {
        val speed =
            playbackState.extras?.getFloat("EXO_SPEED") ?: error("EXTRAS_SPEED is null")
        val position = stateFlow
        position.value = PositionWithState(
            positionMs = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                // Extrapolates from the last report: position 10000 reported 500 ms ago at
                // playbackSpeed 1.5 gives 10750.
                val timeDiff = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                (playbackState.position + timeDiff * playbackState.playbackSpeed).toLong()
            } else {
                playbackState.position
            },
            state = playbackState.state,
            speed
        )
    }

    fun onPlaybackStateChanged(playbackState: PlaybackStateCompat) {
        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val speed =
                if (useSpeed) playbackState.extras?.getFloat("EXO_SPEED")
                    ?: error("EXTRAS_SPEED is null") else 1f
            require(speed > 0f) {
                "speed = $speed. Speed should be positive when playing"
            }
            val currentPosition = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                val timeDiff = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                (playbackState.position + timeDiff * playbackState.playbackSpeed).toLong()
            } else {
                playbackState.position
            }

            // First tick lands just after the next interval boundary of the position
            val delay =
                ((intervalMs - currentPosition % intervalMs) / speed).toLong() + 1
            // Publishes now so the flow does not wait for the first tick.
            updatePosition(playbackState)
            replaceTimer(
                createTimer(delay, (intervalMs / speed).toLong()) {
                    // Each tick reuses this captured snapshot with a fresh clock reading.
                    updatePosition(playbackState)
                }
            )
        } else {
            // When not playing, no timer runs and the published position is the reported one.
            replaceTimer(null)
            updatePosition(playbackState)
        }
    }

    private val callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            this@PlaybackProgressTracker.onPlaybackStateChanged(state)
        }
    }

    /**
     * Placed after the callback property, whose initializer must already have run when
     * registerCallback is called.
     */
    init {
        onPlaybackStateChanged(mediaController.playbackState)
        mediaController.registerCallback(callback)
    }
}
