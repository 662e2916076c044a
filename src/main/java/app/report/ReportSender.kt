package app.report

import com.squareup.moshi.Moshi
import com.yandex.messaging.protojson.ProtoJsonMapper
import okhttp3.Call

/**
 * Stand-in for the messenger's report sender, which posts performance samples and connection
 * faults to the maker's tools host: that service can't be had, so the reports are dropped.
 */
class ReportSender(
    private val environmentProvider: EnvironmentProvider,
    private val httpCallFactory: Call.Factory,
    private val proto: ProtoJsonMapper,
    private val moshi: Moshi,
    private val userAgent: String,
    private val originServiceId: Int,
    private val toolsHostProvider: () -> String?,
) {
    fun reportPerformance(stats: PerformanceStats) = Unit

    fun reportFaultWithoutTag(fault: String, code: Int) = Unit
}
