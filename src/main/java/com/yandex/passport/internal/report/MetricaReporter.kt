/*
 * Forwards analytics events, diagnostics and errors to the AppMetrica reporter after merging in
 * the common params from CommonParamsProvider. Construction starts a background job that reports
 * the experiment id and fills a params cache, which only RTM error reports use. Each report path
 * also logs the merged map at verbose or error level when PassportLogger is enabled.
 */
package com.yandex.passport.internal.report

import android.content.Context
import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import io.appmetrica.analytics.IReporterYandex
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MetricaReporter @Inject constructor(
    private val context: Context,
    private val commonParamsProvider: CommonParamsProvider,
    private val iReporterInternal: IReporterYandex,
    analyticsHelper: AnalyticsParams
) : EventReporter2 {

    /**
     * The background job writes this once and reporting threads read it, so it is volatile. It
     * stays empty until loading finishes, so RTM errors sent before then carry no cached params.
     */
    @Volatile
    private var paramsCache: Map<String, String> = emptyMap()

    // Loads the environment attached to RTM error reports.
    init {
        // The experiment id is reported only when a device id value is available.
        CoroutineScope(Dispatchers.Default).launch {
            analyticsHelper.getDeviceIdValue()?.value?.let {
                ExperimentReporter.reportExperimentId(it, iReporterInternal)
            }
            paramsCache = ExperimentReporter.loadParams(context)
        }
    }

    /**
     * Common params are added last, so on a key clash they override the caller's value.
     */
    private fun mergeCommonParams(map: Map<String, String>): Map<String, String> =
        map + commonParamsProvider.buildParams().map { it.name to it.value }

    override fun reportEvent(event: String, params: Map<String, String>) {
        mergeCommonParams(params).let {
            iReporterInternal.reportEvent(event, it)

            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.VERBOSE, "[METRICA EVENT]", "$event: $it")
            }
        }
    }

    override fun reportDiagnostic(event: String, params: Map<String, String>) {
        mergeCommonParams(params).let {
            iReporterInternal.reportStatboxEvent(event, it)

            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.VERBOSE, "[STATBOX EVENT]", "$event: $it")
            }
        }
    }

    override fun reportEntry(error: ReportError) {
        val (event, originalParams) = error.toEventPair()

        val commonParams = commonParamsProvider.buildParams()
            .associate { it.name to it.value }

        // The order is reversed here: the error's own params override common ones that have the
        // same name.
        val fullParams = commonParams + originalParams
        iReporterInternal.reportEvent(event, fullParams)
        iReporterInternal.reportRtmError(
            error.toRtmErrorEvent(
                context = context,
                additionalParams = commonParams + paramsCache
            )
        )

        // Only uncaught crashes with a non-null exception are also sent as unhandled exceptions.
        if (error is ReportError.CrashUncaught) error.exception?.let {
            iReporterInternal.reportUnhandledException(it)
        }

        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.ERROR, "[METRICA EVENT]", "$event: $fullParams")
        }
    }

    companion object
}
