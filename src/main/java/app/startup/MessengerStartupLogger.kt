/*
 * Reports one cold-start analytics event with startup duration, host service name and frame-rate
 * stats, five seconds after scheduleReport marks the end of startup. scheduleReport records the
 * end time and posts the report on a Handler, while cancelReport drops any pending report and
 * stops frame counting. The reported and cancelled flags let each outcome happen at most once.
 * With no start time set, scheduling turns into a cancel.
 */
package app.startup

import android.os.Handler
import app.alice.sdk.AppServiceName
import app.common.TimeProvider
import app.fps.FpsCounter
import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject
import debug.Assertions
import logging.Logger

class MessengerStartupLogger @Inject constructor(
    private val analytics: AppMetricaReporter,
    messengerHostServiceNameProvider: AppServiceName,
    private val frameRateCalculator: FpsCounter,
) {
    private val hostName: String = messengerHostServiceNameProvider.serviceName
    /**
     * The no-argument Handler binds to the constructing thread's looper, so the delayed report
     * runs on that thread.
     */
    private val handler = Handler()

    private var startTime = 0L
    private var endTime = 0L

    private var reported = false
    private var cancelled = false

    private fun runScheduledReport() {
        sendStartupEvent()
    }

    private fun sendStartupEvent() {
        Assertions.assertFalse(cancelled)
        Assertions.assertFalse(reported)
        Assertions.assertTrue(endTime > 0)
        Assertions.assertTrue(startTime > 0)

        reported = true

        val map = HashMap<String, Any>()
        val message = StringBuilder("Startup info:")

        // Stopping the counter yields the frame stats; when it returns null, no frame fields are
        // added to the event.
        val fpsInfo = frameRateCalculator.stop()
        if (fpsInfo != null) {
            message.append(
                "\ncriticalFrames = " + fpsInfo.criticalFrames + "\n" +
                        "longFrames = " + fpsInfo.longFrames + "\n" +
                        "longestFrameTime = " + fpsInfo.longestFrameTime + "\n" +
                        "fpsLite = " + fpsInfo.fpsLite + "\n" +
                        "fps = " + fpsInfo.fps + "\n" +
                        "refreshRate = " + fpsInfo.refreshRate
            )
            map.putAll(sequenceOf(
                "longestFrameTime" to fpsInfo.longestFrameTime,
                "criticalFrames" to fpsInfo.criticalFrames,
                "longFrames" to fpsInfo.longFrames,
                "fpsLite" to fpsInfo.fpsLite,
                "fps" to fpsInfo.fps,
                "refreshRate" to fpsInfo.refreshRate,
            ))
        }

        if (startTime > 0) {
            // For example, start 1000 and end 3500 give startupTime 2500; a zero or negative
            // difference is left out.
            val start = endTime - startTime
            if (start > 0) {
                map["startupTime"] = start
                message.append("\nstartupTime = $start")
            }
        }

        map["hostName"] = hostName
        message.append("\nhostName = $hostName")
        analytics.reportEvent("messenger_cold_start_v2", map)

        if (Logger.isDebugEnabled()) {
            Logger.debug("MessengerStartupLogger", message.toString())
        }
    }

    fun scheduleReport() {
        if (reported || cancelled) return
        if (startTime == 0L) {
            cancelReport()
            return
        }
        endTime = TimeProvider.getInstance().elapsedRealtime()
        // Dropping pending callbacks makes a repeated call push the report back instead of queuing
        // a second one.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ runScheduledReport() }, REPORTING_DELAY)
    }

    fun cancelReport() {
        if (cancelled) return
        cancelled = true
        handler.removeCallbacksAndMessages(null)
        // The counter is stopped because no report will read its stats once cancelled is set.
        frameRateCalculator.stop()
    }

    companion object {
        private const val REPORTING_DELAY = 5000L
    }
}
