/*
 * Implements EventReporter2 on top of an AppMetrica reporter. It appends common parameters, loaded
 * once in the background, to events and statbox events. Each error is sent twice: as a plain event
 * and as an RTM error.
 */
package com.yandex.passport.internal.report

import android.content.Context
import io.appmetrica.analytics.IReporterYandex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal open class ReporterWrapper(private val context: Context, private val iReporterInternal: IReporterYandex) :
    EventReporter2 {

    /**
     * Written from the IO coroutine and read on callers' threads. Events sent before loading
     * finishes carry no common params.
     */
    @Volatile
    private var commonParams: Map<String, Any> = emptyMap()

    init {
        // Common params are loaded in the background; the device id is reported once they are known.
        CoroutineScope(Dispatchers.IO).launch {
            commonParams = fetchExperiments(context)
            // A missing device id is reported as "Unknown".
            val deviceId = commonParams["device_id"] as String?
            reportDeviceId(deviceId ?: "Unknown", iReporterInternal)
        }
    }

    override fun reportEvent(event: String, paramsMap: Map<String, Any>) {
        // Common params come last, so they replace event params that have the same key.
        iReporterInternal.reportEvent(event, paramsMap + commonParams)
    }

    override fun reportEntry(error: ReportError) {
        val (eventName, eventParams) = error.toEventPair()
        iReporterInternal.reportEvent(eventName, eventParams)
        iReporterInternal.reportRtmError(error.toRtmErrorEvent(context, commonParams))
    }

    override fun reportDiagnostic(event: String, paramsMap: Map<String, Any>) {
        iReporterInternal.reportStatboxEvent(event, paramsMap + commonParams)
    }
}
