/*
 * Sends RecyclerView scroll frame-rate measurements to analytics under a fixed event name.
 * attachTo adds an FpsRecyclerListener whose callback builds a parameter map from each FpsResult,
 * adds the host name and the current connection status, and reports it. Each call to attachTo adds
 * another listener with its own FpsCounter.
 */
package app.fps

import app.alice.sdk.NamedService

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings

/**
 * Attaches to recyclerView, calculates its fps during scrolling and reports this metric.
 */
abstract class FpsReporter(
    private val eventName: String,
    private val context: Context,
    private val analytics: AppMetricaReporter,
    private val hostNameProvider: NamedService,
    private val connectionStatusHolder: ConnectionTimings,
) {

    /**
     * The service name is read once, on the first reported measurement, and then reused for every
     * later event.
     */
    private val hostName by lazy { hostNameProvider.serviceName }

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : FpsRecyclerListener(context) {
            override fun onFpsMeasured(result: FpsResult) {
                // The connection status is read fresh for each event, so it reflects the state at
                // the moment scrolling stopped, not when it started.
                analytics.reportEvent(
                    eventName,
                    mapOf(
                        "fps" to result.fps,
                        "fpsLite" to result.fpsLite,
                        "framesCount" to result.framesCount,
                        "longestFrameTime" to result.longestFrameTime,
                        "criticalFramesCount" to result.criticalFrames,
                        "longestFrameTime" to result.longestFrameTime,
                        "refreshRate" to result.refreshRate,
                        "hostName" to hostName,
                        "connectionStatus" to connectionStatusHolder.getStatus().name
                    )
                )
            }
        })
    }
}
