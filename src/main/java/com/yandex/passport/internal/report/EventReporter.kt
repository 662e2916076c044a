/*
 * Forwards analytics events to EventReporter2 while the reporting feature flag is on, and silently
 * drops them otherwise. The event and statbox paths merge the event's parameters with the
 * provider's common ones. The raw-map path sends its map as given.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.features.FeatureFlags
import javax.inject.Inject

internal class EventReporter @Inject constructor(
    private val reporter: EventReporter2,
    private val commonParamsProvider: CommonParamsProvider,
    private val feature: FeatureFlags,
) {

    private fun collectParams(eventData: EventData): Map<String, String> {
        // Common parameters come after the event's own, so on a duplicate name their value wins in
        // the resulting map.
        val allParams = eventData.params + commonParamsProvider.buildParams()
        return allParams.associate { it.name to it.value }
    }

    fun reportEvent(eventData: EventData) {
        if (!feature.isReportingEnabled()) return
        val allParams = collectParams(eventData)
        reporter.reportEvent(eventData.event.toString(), allParams)
    }

    fun reportEventParams(eventData: EventData, params: Map<String?, Any?>) {
        if (!feature.isReportingEnabled()) return
        // Only the event's name is used here. Keys and values are turned into strings, so a null
        // becomes "null", and no provider parameters are added.
        reporter.reportEvent(eventData.event.toString(), params.entries.associate { "${it.key}" to "${it.value}" })
    }

    fun reportStatboxEvent(eventData: EventData) {
        if (!feature.isReportingEnabled()) return
        val allParams = collectParams(eventData)
        reporter.reportDiagnostic(eventData.event.toString(), allParams)
    }
}
