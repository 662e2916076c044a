/*
 * Reports how long the messenger takes to reach a connection outcome after a cold or hot start,
 * and samples the frame rate after a successful cold start. trackStartup first tries to report
 * from the current status. Otherwise it receives status changes from the user component through a
 * channel and passes each one to reportStartup. This continues until a status maps to an event or
 * a 20-second timer closes the channel. The pending start times live in the companion object,
 * where zero means nothing is pending, and each report clears its time so a start is reported at
 * most once.
 */
package com.yandex.messaging.analytics.startup

import android.os.Handler
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.auth.AuthStatusQuery
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings
import app.common.CompletedDeferredProvider
import app.common.TimeProvider
import debug.Assertions
import app.fps.FpsCounter
import app.alice.sdk.AppServiceName
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessengerReadyLogger @Inject constructor(
    private val userScopeBridge: UserComponentScheduler,
    private val connectionStatusHolder: ConnectionTimings,
    private val analytics: AppMetricaReporter,
    private val clock: TimeProvider,
    private val authorizeObservable: AuthorizationObservable,
    private val frameRateCalculator: FpsCounter,
    messengerHostServiceNameProvider: AppServiceName
) {
    private val hostName: String = messengerHostServiceNameProvider.serviceName
    private val handler = Handler()

    enum class StartupType {
        COLD_START
        , HOT_START
    }

    private data class EventData (
        val eventName: String,
        val params: MutableMap<String, Any?> = mutableMapOf(),
        val succeed: Boolean = false
    )

    /**
     * Maps a status to the ready or failed event for the startup type. Any status other than the
     * four handled ones gives null, which callers treat as not final yet. Example:
     * ErrorConnectionState on a hot start gives qm_sdk_failed with reason NO_NETWORK.
     */
    private fun createEvent(
        status: ConnectionStatus,
        type: StartupType
    ): EventData? {
        val prefix = when (type) {
            StartupType.COLD_START -> "qm_sdk_coldstart"
            else -> "qm_sdk"
        }
        val eventSuccess = "${prefix}_ready"
        val eventFailed = "${prefix}_failed"

        return if (status == ConnectionStatus.Connecting) {
            EventData(
                eventName = eventSuccess,
                succeed = true
            )
        } else if (status == ConnectionStatus.ErrorConnectionState) {
            EventData(
                eventName = eventFailed,
                params = mutableMapOf("reason" to "NO_NETWORK"),
                succeed = false
            )
        } else if (status == ConnectionStatus.HistorySyncStatus) {
            EventData(
                eventName = eventFailed,
                params = mutableMapOf("reason" to "HISTORY_ERROR"),
                succeed = false
            )
        } else if (status == ConnectionStatus.SyncErrorStatus) {
            EventData(
                eventName = eventFailed,
                params = mutableMapOf("reason" to "WHOAMI_ERROR"),
                succeed = false
            )
        } else {
            null
        }
    }

    private fun CoroutineScope.createStatusChannel(): Channel<ConnectionStatus> {
        // A rendezvous channel has no buffer, so each send suspends until the loop in trackStartup
        // takes the status. The listener therefore launches one coroutine per status so the
        // callback itself never waits.
        val channel = Channel<ConnectionStatus>(Channel.RENDEZVOUS)
        val coldStartScope = CoroutineScope(coroutineContext)
        val subscription = userScopeBridge.observeComponent {
            it.connectionStateController.addStatusListener {
                coldStartScope.launch {
                    channel.send(it)
                }
            }
        }
        // Closing the channel, from the loop or the timer, detaches the component subscription and
        // cancels the sending coroutines.
        channel.invokeOnClose {
            subscription.close()
            coldStartScope.cancel()
        }
        return channel
    }

    private fun scheduleFpsReport() {
        // Clears any earlier pending report, so only the latest 3000 ms delay is outstanding.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            reportFrameRate()
        }, 3000)
    }

    private fun reportFrameRate() {
        // A null result from stop() means there is no measurement, so nothing is sent.
        val result = frameRateCalculator.stop() ?: return
        val args = HashMap<String, Any?>()
        args.putAll(
            sequenceOf(
                "fpsLite" to result.fpsLite,
                "fps" to result.fps,
                "framesCount" to result.framesCount,
                "refreshRate" to result.refreshRate,
                "hostName" to hostName,
                "authState" to authorizeObservable.authState(AuthStatusQuery())
            )
        )
        analytics.reportEvent(
            "synchronization_framerate",
            args
        )
    }

    // With fast set, the connection timings are reported as zero.
    private fun reportStartup(status: ConnectionStatus, type: StartupType, fast: Boolean): Boolean {
        val event = createEvent(status, type)
        if (event == null) return false
        // A zero start time means this start was already reported or never recorded, so the status
        // is left unconsumed.
        if (type == StartupType.COLD_START && coldStartTime == 0L) return false
        if (type == StartupType.HOT_START && hotStartTime == 0L) return false
        event.params["syncTime"] = if (fast) 0L else connectionStatusHolder.getLastSyncDuration()
        event.params["connectTime"] = if (fast) 0L else connectionStatusHolder.getLastOfflineDuration()
        event.params["syncTimeAccumulated"] = if (fast) 0L else connectionStatusHolder.getTotalSyncTime()
        event.params["connectTimeAccumulated"] = if (fast) 0L else connectionStatusHolder.getTotalOfflineTime()
        // Time since the last sync ended; a sync end at 2000 with now at 2600 gives 600.
        event.params["syncEndToReportTime"] = if (fast) 0L else clock.elapsedRealtime() - connectionStatusHolder.getSyncEndTime()

        if (type == StartupType.COLD_START) {
            Assertions.assertTrue(coldStartTime > 0)
            // Example: a start recorded at 1000 and a status arriving at 4500 give a waitTime of
            // 3500. Unlike the other timings, this one is measured even in fast mode.
            event.params["waitTime"] = clock.elapsedRealtime() - coldStartTime
            event.params["beforeConnectingTime"] = if (fast) 0L else connectionStatusHolder.getOfflineStartTime() - coldStartTime
            // Clearing the start time makes later statuses and trackStartup calls for this start
            // return early.
            coldStartTime = 0
            // Only a successful cold start gets a frame-rate report, 3000 ms later; a failure
            // discards the running measurement.
            if (event.succeed) {
                scheduleFpsReport()
            } else {
                frameRateCalculator.reset()
            }
        } else {
            Assertions.assertTrue(hotStartTime > 0)
            event.params["waitTime"] = clock.elapsedRealtime() - hotStartTime
            event.params["beforeConnectingTime"] = if (fast) 0L else connectionStatusHolder.getOfflineStartTime() - hotStartTime
            hotStartTime = 0
        }
        event.params["hostName"] = hostName
        event.params["authState"] = authorizeObservable.authState(AuthStatusQuery())
        analytics.reportEvent(
            event.eventName,
            event.params
        )
        return true
    }

    /**
     * Returns an already completed job when nothing is pending or the current status is final
     * right away. Otherwise the returned job runs the wait on the main scope.
     */
    fun trackStartup(startupType: StartupType): Job {
        if (startupType == StartupType.COLD_START && coldStartTime == 0L) {
            return CompletedDeferredProvider.instance.createCompletedDeferred()
        }
        if (startupType == StartupType.HOT_START && hotStartTime == 0L) {
            return CompletedDeferredProvider.instance.createCompletedDeferred()
        }

        if (reportStartup(connectionStatusHolder.getStatus(), startupType, true)) {
            return CompletedDeferredProvider.instance.createCompletedDeferred()
        }

        // Frame counting begins only for a cold start that has to wait, and is left alone if it is
        // already running.
        if (startupType == StartupType.COLD_START && !frameRateCalculator.isStarted) {
            frameRateCalculator.start()
        }

        return MainScope().launch {
            val channel = createStatusChannel()
            // Stop waiting for a final status after 20 seconds.
            val timer = launch {
                // If 20000 ms pass with no status, closing the channel ends the loop below, and
                // frame counting and any scheduled report are dropped.
                delay(20000)
                channel.close()
                frameRateCalculator.stop()
                handler.removeCallbacksAndMessages(null)
            }
            for (status in channel) {
                // The first status received cancels the timeout, whether or not that status turns
                // out to be final.
                timer.cancel()

                // Non-final statuses return false, and the loop keeps waiting for the next one.
                if (!reportStartup(status, startupType, false)) {
                    continue
                }

                // Closing after a successful report runs the invokeOnClose cleanup.
                channel.close()
                break
            }
        }
    }

    companion object {
        /**
         * Start marks compared against clock.elapsedRealtime() and shared by every instance;
         * setHotStartTime arms a hot start.
         */
        private var coldStartTime = 0L
        private var hotStartTime = 0L

        fun setHotStartTime(time: Long) {
            hotStartTime = time
        }
    }
}
