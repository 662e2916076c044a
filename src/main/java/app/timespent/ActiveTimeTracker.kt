/*
 * Measures active time for the current tag by adding up the realtime spans during which no pause
 * is in effect. Pauses and resumes nest as a counter that starts at one, so counting begins only
 * after the first resume, and each extra pause needs its own resume. Every change is logged and
 * sent to analytics under the tag. @Synchronized on all three methods keeps the counter and the
 * times consistent across threads.
 */
package app.timespent

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import app.platform.ElapsedRealtimeProvider
import timespentapi.TimeSpentManager
import javax.inject.Inject

class ActiveTimeTracker @Inject constructor(
    private val timeProvider: ElapsedRealtimeProvider,
    private val analytics: AppAnalytics,
) : TimeSpentManager {

    override var tag: String = ""

    private val logTag
        get() = "TimeSpentManager-$tag"

    // Time only accumulates while no pause is active; starts paused.
    private var pauseDepth = 1
    private var accumulatedTime = 0L
    private var segmentStartTime = 0L

    private val elapsedTime: Long
        get() {
            // Example: with 2000 ms already accumulated, a resume at 1000 ms and a read at 4000 ms
            // gives 2000 + 3000 = 5000.
            if (this.pauseDepth > 0) {
                return accumulatedTime
            } else {
                return accumulatedTime + (timeProvider.elapsedRealtime() - segmentStartTime)
            }
        }

    private fun trackEvent(
        event: String,
        data: Map<String, Any>,
    ) {
        analytics.trackEventWithMap(
            "timespent/$tag/$event",
            data,
        )
    }

    @Synchronized
    override fun resumeTracking() {
        pauseDepth -= 1
        if (this.pauseDepth == 0) {
            this.segmentStartTime = timeProvider.elapsedRealtime()
        }

        // An unmatched resume while already running takes the counter to -1, skips the restart
        // above and is clamped back to 0, so timing continues from the earlier start.
        if (this.pauseDepth < 0) {
            this.pauseDepth = 0
        }

        val time = elapsedTime

        val priority = Logger.Priority.DEBUG
        // Checking the priority first avoids building the log string when debug logging is off.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, logTag, "resumeTracking(): counter $pauseDepth, time $time", null)
        }

        trackEvent(
            event = "resumeTracking",
            data = mapOf(
                "counter" to pauseDepth,
                "time" to time,
            ),
        )
    }

    @Synchronized
    override fun pauseTracking() {
        this.pauseDepth += 1
        // Only the pause that leaves the running state adds the open segment; nested pauses just
        // raise the counter.
        if (this.pauseDepth == 1) {
            this.accumulatedTime += timeProvider.elapsedRealtime() - this.segmentStartTime
        }

        val time = elapsedTime

        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, logTag, "pauseTracking(): counter $pauseDepth, time $time", null)
        }

        trackEvent(
            event = "pauseTracking",
            data = mapOf(
                "counter" to pauseDepth,
                "time" to time,
            ),
        )
    }

    @Synchronized
    override fun getAndReset(): Long {
        val elapsedTime = this.elapsedTime

        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, logTag, "getAndReset(): time $elapsedTime", null)
        }

        // Restarting the segment now means a running tracker counts only time after the reset;
        // while paused, the next resume overwrites this start anyway.
        this.segmentStartTime = timeProvider.elapsedRealtime()
        this.accumulatedTime = 0L

        return elapsedTime
    }
}
