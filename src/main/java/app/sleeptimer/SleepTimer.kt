/*
 * Pauses playback through a MediaControllerCompat after a fixed number of milliseconds or near the
 * end of the current chapter, reporting each state change and tick to onTimerChanged. setTimer
 * picks the mode; each start stores a new TimerState, notifies once, then launches a main-thread
 * coroutine that ticks until little time is left, waits out the rest and pauses. replaceJob keeps
 * only the newest coroutine, and dispose cancels the scope.
 */
package app.sleeptimer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.media.MediaMetadata
import android.os.SystemClock
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.lanvivan.common.logger.Logger

class SleepTimer(
    private val mediaController: MediaControllerCompat,
    private val onTimerChanged: (TimerStateWithTime) -> Unit,
) {

    private var state: TimerState = TimerState.Idle
    private var timerJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The value is milliseconds for a countdown; -2 cancels and -1 waits for chapter end. Zero or
     * any other negative starts a countdown that pauses almost at once.
     */
    fun setTimer(duration: Long) {
        when (duration) {
            CANCEL_TIMER -> cancelTimer()
            STOP_ON_CHAPTER_END -> startChapterEndTimer()
            else -> startTimer(duration)
        }
    }

    /**
     * Resets state without notifying the listener; cancelling the scope stops any running
     * countdown.
     */
    fun dispose() {
        state = TimerState.Idle
        scope.cancel()
    }

    @Synchronized
    private fun startTimer(timerDuration: Long) {
        Logger.d(TAG, "start sleepTimer for $timerDuration ms")
        // This is a monotonic clock, so wall-clock changes do not move the end time.
        val timerStartTime = SystemClock.elapsedRealtime()
        val timerState = TimerState.UntilTime(timerStartTime, timerDuration)
        state = timerState
        notifyState()
        replaceJob(
            scope.launch {
                var timeLeft = timeLeftUntil(timerState)
                while (timeLeft > ONESECOND) {
                    // Waits to the next whole second of time left, never under half a second: 5300
                    // ms left gives 1300 ms, then 1000 ms steps until the loop exits at 1000.
                    delay(timeLeft.alignToSecond())
                    notifyState()
                    timeLeft = timeLeftUntil(timerState)
                    Logger.d(TAG, "sleepTimer tick, time left: $timeLeft")
                }
                // Returns at once if the end has already passed.
                delay(timeLeft)
                stopPlayback()
            }
        )
    }

    @Synchronized
    private fun startChapterEndTimer() {
        Logger.d(TAG, "start sleepTimer until chapter end")
        state = TimerState.ChapterEnd
        notifyState()
        replaceJob(
            scope.launch {
                var timeLeft = calculateRemainingTime()
                // Polls once per second until at most three seconds remain, then hands off to the
                // finer wait below.
                while (timeLeft > THREESECONDS) {
                    delay(ONESECOND)
                    timeLeft = calculateRemainingTime()
                    notifyState()
                    Logger.d(TAG, "sleepTimer tick, time until chapter end: $timeLeft")
                }
                // Both values are read before the final wait, so they describe the ending chapter;
                // the check treats TRACK_NUMBER as zero-based, e.g. with 5 tracks index 4 has no
                // next.
                val currentTrackIndex = mediaController.metadata.getLong(MediaMetadata.METADATA_KEY_TRACK_NUMBER)
                val hasNextTrack = currentTrackIndex != mediaController.metadata.getLong(MediaMetadata.METADATA_KEY_NUM_TRACKS) - 1
                // Ends half a second early: 2700 ms left gives two 1000 ms ticks plus 200 ms.
                delayWithTicks(timeLeft)
                stopOnChapterEnd(currentTrackIndex, hasNextTrack)
            }
        )
    }

    // Delay up to the next tick of the remaining time, between half a second and one and a half seconds
    private fun Long.alignToSecond() = (this + HALF_SECOND) % ONESECOND + HALF_SECOND

    // Waits for the given time (less half a second), notifying the listener once per full second
    private suspend fun delayWithTicks(duration: Long) {
        // Under 500 ms this is negative, so ticks is 0 and the last delay returns at once.
        val adjustedDuration = duration - HALF_SECOND
        val ticks = (adjustedDuration / ONESECOND).toInt()
        repeat(ticks) {
            delay(ONESECOND)
            notifyState()
        }
        delay(adjustedDuration % ONESECOND)
    }

    fun timeLeftUntil(state: TimerState.UntilTime) =
        state.endTime - SystemClock.elapsedRealtime()

    @Synchronized
    private fun cancelTimer() {
        Logger.d(TAG, "cancelTimer()")
        state = TimerState.Idle
        replaceJob(null)
        notifyState()
    }

    @Synchronized
    private fun stopPlayback() {
        Logger.d(TAG, "stopPlayback()")
        state = TimerState.Idle
        mediaController.transportControls.pause()
        notifyState()
    }

    @Synchronized
    private fun stopOnChapterEnd(currentTrackIndex: Long, hasNextTrack: Boolean) {
        Logger.d(TAG, "stopOnChapterEnd()")
        state = TimerState.Idle
        if (hasNextTrack) {
            // Selects queue item id currentTrackIndex + 1 before pausing; on the last track it
            // only pauses.
            mediaController.transportControls.skipToQueueItem(currentTrackIndex + 1)
        }
        mediaController.transportControls.pause()
        notifyState()
    }

    private fun calculateRemainingTime(): Long {
        val playbackState: PlaybackStateCompat? = mediaController.playbackState
        // A null playback state throws here. While playing, position is extrapolated: 10000 ms
        // reported 2000 ms ago at speed 1.5 gives 13000.
        val playbackPosition: Long = when (playbackState!!.state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                val lastPositionUpdateTime = playbackState.lastPositionUpdateTime
                val position = playbackState.position
                val timeDelta = SystemClock.elapsedRealtime() - lastPositionUpdateTime
                (position + timeDelta * playbackState.playbackSpeed).toLong()
            }

            else -> playbackState.position
        }
        // Null extras fail here; a missing key reads as 0 from Bundle.getFloat and fails the
        // require below.
        val selectedPlayBackSpeedFloat = playbackState.extras?.getFloat("EXO_SPEED")
            ?: error("EXTRAS_SPEED is null")
        val totalDurationLong = mediaController.metadata.getLong(MediaMetadata.METADATA_KEY_DURATION)
        require(selectedPlayBackSpeedFloat > 0) {
            "selectedSpeed = $selectedPlayBackSpeedFloat. Selected speed should be positive"
        }
        // Dividing media time left by the selected speed gives real time: 60000 ms at 2.0 gives
        // 30000 ms.
        return ((totalDurationLong - playbackPosition) / selectedPlayBackSpeedFloat).toLong()
    }

    private fun notifyState() {
        onTimerChanged(
            TimerStateWithTime(state, getRemainingTime())
        )
    }

    /**
     * state is cast explicitly because a mutable property cannot be smart-cast.
     */
    private fun getRemainingTime(): Long =
        when (state) {
            TimerState.Idle -> NO_TIMER
            TimerState.ChapterEnd -> calculateRemainingTime()
            is TimerState.UntilTime -> timeLeftUntil(state as TimerState.UntilTime)
        }

    private fun replaceJob(job: Job?) {
        // The previous job is cancelled before the field is overwritten, so only the newest job
        // stays referenced.
        timerJob?.cancel()
        timerJob = job
    }

    class TimerStateWithTime(
        val state: TimerState,
        val timeLeft: Long,
    ) {
        /**
         * Equal only when state and timeLeft both match; UntilTime compares by value as a data
         * class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimerStateWithTime) return false

            if (state != other.state) return false
            if (timeLeft != other.timeLeft) return false

            return true
        }

        override fun hashCode(): Int {
            var result = state.hashCode()
            result = 31 * result + timeLeft.hashCode()
            return result
        }

        override fun toString(): String {
            return "TimerStateWithTime(state=$state, timeLeft=$timeLeft)"
        }

        companion object {
            val EMPTY = TimerStateWithTime(TimerState.Idle, NO_TIMER)
        }
    }

    sealed class TimerState {
        object Idle : TimerState()

        data class UntilTime(
            private val startTime: Long,
            private val timerDuration: Long,
        ) : TimerState() {
            val duration get() = timerDuration
            /**
             * Fixed at construction, so every tick measures against the same end.
             */
            val endTime = startTime + timerDuration
        }

        object ChapterEnd : TimerState()
    }

    companion object {
        private const val TAG = "SleepTimer"
        private const val CANCEL_TIMER = -2L
        private const val STOP_ON_CHAPTER_END = -1L
        private const val NO_TIMER = -1L
        private const val HALF_SECOND = 500L
        private const val ONESECOND = 1000L
        private const val THREESECONDS = 3 * ONESECOND
    }
}
