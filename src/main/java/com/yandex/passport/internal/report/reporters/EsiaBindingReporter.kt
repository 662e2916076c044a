/*
 * Builds parameter lists for the ESIA binding flow events and hands them to the base reporter, as
 * varargs for the start event and as a list through reportAll for the rest. Most methods add the
 * uid only when it is non-null and a way only when one is given, then append the throwable or
 * result last. The reported parameter order therefore follows the order of these adds.
 * FinishStatus and EsiaWay map call sites to the fixed strings kept in the companion.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.report.BindingResultEntry
import com.yandex.passport.internal.report.EsiaBindingEvent
import com.yandex.passport.internal.report.EsiaErrorEntry
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.StartResultFirst
import com.yandex.passport.internal.report.StartResultSecond
import com.yandex.passport.internal.report.StartResultThird
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.WayEntry
import javax.inject.Inject

/**
 * Reports the events of the ESIA binding flow.
 */

internal class EsiaBindingReporter @Inject constructor(eventReporter: EventReporter) : BaseReporter(eventReporter) {
    /**
     * These are the string values reported as the way and as the binding result. They are private,
     * so only the enums and reportFinished can produce them.
     */
    companion object {
        private const val ESIA_WAY_APPLICATION = "application"
        private const val ESIA_WAY_BROWSER = "browser"
        private const val ESIA_WAY_WEBVIEW = "webview"

        private const val BINDING_RESULT_SUCCESS = "success"
        private const val BINDING_RESULT_CANCELLED = "cancelled"
        private const val BINDING_RESULT_ERROR = "error"
    }

    /**
     * The start parameters are split into three positional entries, sent in this order:
     * application, consumer, scope.
     */
    fun reportStartResult(uid: Uid, startResult: EsiaBindingParams) {
        report(
            EsiaBindingEvent.EsiaBindingStartEvent.EsiaBindingStartSuccessEvent.instance,
            UidParam(uid),
            StartResultFirst(startResult.application),
            StartResultSecond(startResult.consumer),
            StartResultThird(startResult.scope)
        )
    }

    /**
     * Reports the social get-url step.
     * Report info: uid if present
     */
    fun reportAbandoned(uid: Uid?) {
        // A mutable list lets optional parameters be skipped instead of passed as nulls. With a
        // null uid the event is sent with no parameters at all.
        val props = mutableListOf<ReportParameter>()
        uid?.let { props.add(UidParam(it)) }
        reportAll(EsiaBindingEvent.EsiaBindingSocialEvent.EsiaBindingSocialGetUrlEvent.instance, props)
    }

    /**
     * Reports opening of ESIA.
     * Report info: uid and way if present
     */
    fun reportSubmitted(uid: Uid?, way: EsiaWay?) {
        val props = mutableListOf<ReportParameter>()
        uid?.let { props.add(UidParam(it)) }
        // Because value is a non-null property, a null way is the only case that leaves WayEntry
        // out.
        way?.let { properties -> properties.value?.let { WayEntry(it) }?.let { props.add(it) } }
        reportAll(EsiaBindingEvent.EsiaBindingOpenEsiaEvent.instance, props)
    }

    /**
     * Reports the binding result.
     * Report info: uid and throwable if present, then the result
     */
    fun reportFinished(uid: Uid?, status: FinishStatus, throwable: Throwable? = null) {
        val props = mutableListOf<ReportParameter>()
        uid?.let { props.add(UidParam(it)) }
        // A given throwable goes in before the result entry, so the result is always the last
        // parameter.
        throwable?.let {
            props.add(ThrowableParam(it))
        }
        // This when is exhaustive over the enum, so each status adds exactly one
        // BindingResultEntry; for example, CANCELLED adds "cancelled".
        when (status) {
            FinishStatus.SUCCESS -> {
                props.add(BindingResultEntry(BINDING_RESULT_SUCCESS))
            }
            FinishStatus.CANCELLED -> {
                props.add(BindingResultEntry(BINDING_RESULT_CANCELLED))
            }
            FinishStatus.ERROR -> {
                props.add(BindingResultEntry(BINDING_RESULT_ERROR))
            }
        }
        reportAll(EsiaBindingEvent.EsiaBindingFinishEvent.instance, props)
    }

    /**
     * Reports a failed redirect.
     * Report info: uid and way if present, then the throwable
     */
    fun reportThrowable(uid: Uid?, throwable: Throwable, way: EsiaWay?) {
        val props = mutableListOf<ReportParameter>()
        uid?.let { props.add(UidParam(it)) }
        way?.let { properties -> properties.value?.let { WayEntry(it) }?.let { props.add(it) } }
        // The throwable is added unconditionally after the optional entries, so it is present even
        // when both uid and way are null.
        props.add(ThrowableParam(throwable))
        reportAll(EsiaBindingEvent.EsiaBindingRedirectEvent.EsiaBindingRedirectFailedEvent.instance, props)
    }

    /**
     * Reports a successful redirect.
     * Report info: uid and way if present
     */
    fun reportCancelled(uid: Uid?, way: EsiaWay?) {
        val props = mutableListOf<ReportParameter>()
        uid?.let { props.add(UidParam(it)) }
        way?.let { properties -> properties.value?.let { WayEntry(it) }?.let { props.add(it) } }
        reportAll(EsiaBindingEvent.EsiaBindingRedirectEvent.EsiaBindingRedirectSuccessEvent.instance, props)
    }

    /**
     * Reports an ESIA error received on redirect.
     * Report info: uid, error code and error description, way if present
     */
    fun reportFailed(uid: Uid, code: String, description: String, way: EsiaWay?) {
        val props = mutableListOf<ReportParameter>()
        // Here uid is non-null, so unlike in the methods above it is always the first parameter.
        props.add(UidParam(uid))
        // Code and description are joined by one space into a single entry; for example, code
        // "403" and description "denied" give "403 denied".
        props.add(EsiaErrorEntry("$code $description"))
        way?.value?.let { WayEntry(it).let { wayParam -> props.add(wayParam) } }
        reportAll(EsiaBindingEvent.EsiaBindingRedirectEvent.EsiaBindingRedirectEsiaErrorEvent.instance, props)
    }

    /**
     * Reports a cancelled redirect.
     * Report info: uid, way if present
     */
    fun reportStarted(uid: Uid, way: EsiaWay?) {
        val props = mutableListOf<ReportParameter>()
        props.add(UidParam(uid))
        // The way is the only optional parameter here; a null way leaves just the uid.
        way?.value?.let { WayEntry(it).let { wayParam -> props.add(wayParam) } }
        reportAll(EsiaBindingEvent.EsiaBindingRedirectEvent.EsiaBindingRedirectCancelledEvent.instance, props)
    }

    /**
     * Selects which fixed result string reportFinished attaches.
     */
    enum class FinishStatus {
        SUCCESS,
        CANCELLED,
        ERROR
    }

    /**
     * Each constant carries the string reported as the way; for example, WEB_VIEW maps to
     * "webview".
     */
    enum class EsiaWay(val value: String) {
        WEB_VIEW(ESIA_WAY_WEBVIEW),
        APPLICATION(ESIA_WAY_APPLICATION),
        BROWSER(ESIA_WAY_BROWSER)
    }
}
