/*
 * Shortcuts that wrap parameters into an EventData and send it through EventReporter.
 */
package com.yandex.passport.internal.report

internal fun EventReporter.reportEvent(event: DottedKey, param: ReportParameter) = reportEvent(EventData.Builder(event).apply { addParam(param) }.build())

internal fun EventReporter.reportEvents(event: DottedKey, params: Iterable<ReportParameter?>) {
    val packed = EventData.Builder(event)
        .apply {
            // Null parameters are skipped, and the builder later drops any that are not
            // reportable.
            for (param in params) param?.let(::addParam)
        }
        .build()
    reportEvent(packed)
}

internal fun EventReporter.reportStatboxEvents(event: DottedKey, params: Iterable<ReportParameter?>) {
    val packed = EventData.Builder(event)
        .apply {
            for (param in params) param?.let(::addParam)
        }
        .build()
    reportStatboxEvent(packed)
}

/**
 * Builds empty EventData just to carry the event name; the map is sent as given.
 */
internal fun EventReporter.reportEventParams(event: DottedKey, params: Map<String?, Any?>) = reportEventParams(EventData.of(event), params)
