/*
 * Base class that routes every report from the subclasses to EventReporter after checking
 * isEnabled. There are four paths: a parameter iterable, a raw map, a single uid and an empty
 * list, plus a separate statbox path. The vararg and alias helpers all delegate to these, so each
 * call is dropped when isEnabled is false.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.report.DottedKey
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.reportEvent
import com.yandex.passport.internal.report.reportEventParams
import com.yandex.passport.internal.report.reportEvents
import com.yandex.passport.internal.report.reportStatboxEvents

internal abstract class BaseReporter(
    private val eventReporter: EventReporter
) {

    /**
     * Defaults to true; subclasses override it with a feature-flag getter, so the gate is checked
     * again on every call.
     */
    protected open val isEnabled: Boolean = true

    /**
     * Keys and values may be null, so callers can build the map freely, as TokenReporter does.
     */
    protected fun reportMap(key: DottedKey, params: Map<String?, Any?>) {
        if (!isEnabled) return
        eventReporter.reportEventParams(key, params)
    }

    protected fun reportAll(key: DottedKey, params: Iterable<ReportParameter?>) {
        if (!isEnabled) return
        eventReporter.reportEvents(key, params)
    }

    protected fun report(key: DottedKey, vararg params: ReportParameter?) {
        // Converts the vararg array to an Iterable; the enabled check takes place in reportAll.
        reportAll(key, params.asIterable())
    }

    protected fun reportUid(key: DottedKey, uid: Uid) {
        if (!isEnabled) return
        eventReporter.reportEvent(key, UidParam(uid))
    }

    protected fun reportEmpty(key: DottedKey) {
        if (!isEnabled) return
        // Sends the event with an empty parameter list, not with no parameters at all.
        eventReporter.reportEvents(key, emptyList())
    }

    /**
     * Uses reportStatboxEvents, unlike the rest, though it is gated the same way.
     */
    protected fun reportStatbox(key: DottedKey, vararg params: ReportParameter?) {
        if (!isEnabled) return
        eventReporter.reportStatboxEvents(key, params.asIterable())
    }

    /**
     * The helpers from here down are plain aliases of report, reportAll, reportEmpty, reportUid
     * and reportMap, so they share the same gating.
     */
    protected fun reportEvent(eventName: DottedKey, vararg params: ReportParameter?) = reportAll(eventName, params.asIterable())

    protected fun reportWithParams(eventName: DottedKey, vararg params: ReportParameter?) = reportAll(eventName, params.asIterable())

    protected fun reportEventWithParam(eventName: DottedKey, param: ReportParameter?) = report(eventName, param)

    protected fun reportWithParamList(eventName: DottedKey, params: Iterable<ReportParameter?>) = reportAll(eventName, params)

    protected fun reportEventWithParams(eventName: DottedKey, params: Iterable<ReportParameter?>) = reportAll(eventName, params)

    protected fun reportSimpleEvent(eventName: DottedKey) = reportEmpty(eventName)

    protected fun reportEventWithoutParams(eventName: DottedKey) = reportEmpty(eventName)

    protected fun reportEventWithUid(eventName: DottedKey, uid: Uid) = reportUid(eventName, uid)

    protected fun reportEventWithValues(eventName: DottedKey, params: Map<String?, Any?>) = reportMap(eventName, params)
}
