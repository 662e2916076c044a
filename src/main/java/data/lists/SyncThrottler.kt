/*
 * Spaces out sync attempts with a backoff factor that increaseBackoff doubles up to 8. The allowed
 * interval is the flag value in seconds times that factor, checked against elapsed realtime.
 * releaseBackoff turns the factor into a delay that takeThrottleDelay hands out, halving it on
 * each call. Every method is synchronized, so the three counters change together.
 */
package data.lists

import app.platform.ElapsedRealtimeProvider
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject

class SyncThrottler @Inject constructor(
    private val flagsManager: FlagsManager,
    private val elapsedRealtimeProvider: ElapsedRealtimeProvider
) {

    private var backoffFactor: Int = 0
    private var throttleSeconds: Int = 0
    private var lastAttemptTime: Long = 0

    @Synchronized
    //Time to wait in case of the recent error in milliseconds
    fun takeThrottleDelay(): Long {
        val result = throttleSeconds * 1000L
        // Integer halving: a released factor of 8 gives 8000 ms, then 4000, 2000, 1000, and 0 once
        // 1/2 rounds down.
        throttleSeconds /= 2
        return result
    }

    @Synchronized
    //Time to wait in case of the very first error
    //Multiplied by the backoff factor
    //In milliseconds
    fun computeThrottleInterval(): Long = 1000L * flagsManager.getLong(FlagsManager.Flag.SEND_PROGRESS_THROTTLE_INTERVAL) * backoffFactor

    @Synchronized
    fun increaseBackoff() {
        throttleSeconds = 0
        // From 0 this gives 1 through the minimum, then 2, 4, 8, and it stays at 8; any pending
        // post-release delay is dropped.
        backoffFactor = (2 * backoffFactor).coerceIn(
            minimumValue = 1,
            maximumValue = MAX_BACKOFF_FACTORY
        )
    }

    @Synchronized
    fun releaseBackoff() {
        if (backoffFactor != 0) {
            throttleSeconds = backoffFactor
            backoffFactor = 0
        }
    }

    @Synchronized
    fun isThrottled(): Boolean {
        val currentTime = elapsedRealtimeProvider.elapsedRealtime()
        // With factor 0 the interval is 0, so nothing is throttled. Only allowed attempts move
        // lastAttemptTime, so the window always counts from the last allowed attempt.
        val isThrottled = (currentTime - lastAttemptTime) < computeThrottleInterval()
        if (!isThrottled) {
            lastAttemptTime = currentTime
        }
        return isThrottled
    }

    companion object {
        private const val MAX_BACKOFF_FACTORY = 8
    }
}
