/*
 * Measures the time from the first markStart to reportRequest and logs it with the connection
 * token, source name and host package name. Every method asserts it runs on the looper captured
 * when the tracker was constructed, since the fields have no other synchronization. A
 * requestStartTime of zero means no request is being tracked.
 */
package com.yandex.messaging.internal.authorized.sync

import android.content.Context
import android.os.Looper
import app.alice.encoding.Connection
import app.common.TimeProvider
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.sdk.MessengerSdkProvider
import dagger.Lazy
import javax.inject.Inject
import assertions.Assertions

class SyncRequestTracker @Inject constructor(
    private val context: Context,
    private val clock: TimeProvider,
    private val analytics: AppMetricaReporter,
    private val socketConnection: Lazy<Connection>
) {
    private var requestStartTime = 0L
    private var sourceName = ""
    /**
     * Captured once at construction. Looper.myLooper() returns null if the constructing thread has
     * no looper.
     */
    private val looper = Looper.myLooper()

    fun markStart() {
        Assertions.assertSameLooper(looper, Looper.myLooper())
        // Only the first markStart after a reset or report sets the time, so repeated calls keep
        // the earliest start.
        if (requestStartTime == 0L) {
            requestStartTime = clock.elapsedRealtime()
        }
    }

    fun setSource(source: SyncSource) {
        Assertions.assertSameLooper(looper, Looper.myLooper())
        sourceName = source.logName
    }

    fun reset() {
        Assertions.assertSameLooper(looper, Looper.myLooper())
        requestStartTime = 0L
        sourceName = ""
    }

    fun reportRequest() {
        Assertions.assertSameLooper(looper, Looper.myLooper())
        if (requestStartTime != 0L) {
            // For example, a start at 1000 ms and a report at 1350 ms logs ms = 350.
            val syncTime = clock.elapsedRealtime() - requestStartTime
            val socket = socketConnection.get().token
            // With a null token nothing is logged, yet the state is still cleared below, so that
            // measurement is dropped.
            if (socket != null) {
                analytics.logEventWithFourParams(
                    "request2sync",
                    "ms", syncTime,
                    "socket", socket,
                    "source", sourceName,
                    "hostName", MessengerSdkProvider(context).getPackageName()
                )
            }
            requestStartTime = 0L
            sourceName = ""
        }
    }
}
