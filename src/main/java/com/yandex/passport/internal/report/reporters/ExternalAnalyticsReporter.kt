/*
 * Reports the start, success and error stages of fetching an authorization URL. Each event carries
 * the uid first, then any stage-specific parameter, then every entry of the caller's external
 * analytics map. The parameters are collected in a mutable list and spread into the vararg with
 * toTypedArray.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorEntry
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.GetAuthorizationUrlEvent
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidStringParam
import javax.inject.Inject

internal class ExternalAnalyticsReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * Appends one ReportParam per map entry, using the key as the name and the value as the value.
     * An empty map appends nothing, and entries follow the map's own iteration order.
     */
    private fun MutableList<ReportParameter>.addExternalParams(externalParams: Map<String, String>) {
        externalParams.forEach { add(ReportParam(it.key, it.value.toString())) }
    }

    /**
     * A getter, so the external analytics flag is re-read on every access instead of being fixed
     * at construction.
     */
    override val isEnabled: Boolean
        get() = feature.isExternalAnalyticsEnabled()


    /**
     * Parameter order is uid, error, then external entries; for example, uid "1", error "e" and
     * map {a=b} give UidStringParam, ErrorEntry, ReportParam(a, b).
     */
    fun reportFirstEvent(error: String, uid: String, externalAnalyticsMap: Map<String, String>) {
        reportEvent(
            eventName = GetAuthorizationUrlEvent.GetAuthorizationUrlErrorEvent.instance,
            *mutableListOf<ReportParameter>()
                .apply {
                    add(UidStringParam(uid))
                    add(ErrorEntry(error))
                    addExternalParams(externalAnalyticsMap)
                }.toTypedArray()
        )
    }

    fun reportSecondEvent(uid: String, externalAnalyticsMap: Map<String, String>) {
        reportEvent(
            eventName = GetAuthorizationUrlEvent.GetAuthorizationUrlStartedEvent.instance,
            *mutableListOf<ReportParameter>()
                .apply {
                    add(UidStringParam(uid))
                    addExternalParams(externalAnalyticsMap)
                }.toTypedArray()
        )
    }

    /**
     * trackId may be null and is passed to TrackIdParam unchanged, so the success event still
     * carries a track param when no id came back.
     */
    fun reportThirdEvent(uid: String, externalAnalyticsMap: Map<String, String>, trackId: String?) {
        reportEvent(
            eventName = GetAuthorizationUrlEvent.GetAuthorizationUrlSuccessEvent.instance,
            *mutableListOf<ReportParameter>()
                .apply {
                    add(UidStringParam(uid))
                    add(TrackIdParam(trackId))
                    addExternalParams(externalAnalyticsMap)
                }.toTypedArray()
        )
    }

}
