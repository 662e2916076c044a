/*
 * Describes uncaught crashes, in Passport or in the host app. Each is turned into the two forms a
 * reporter sends: a plain event with the stack trace as a parameter, and an AppMetrica RTM error
 * event.
 */
package com.yandex.passport.internal.report

import android.content.Context
import io.appmetrica.analytics.RtmErrorEvent
import org.json.JSONObject

internal sealed class ReportError(
    private val throwable: Throwable?,
    private val eventName: String,
    private val additionalParams: Map<String, Any> = emptyMap()
) {
    /**
     * The event name keeps at most the first 50 characters of the message, or ends in "unknown" if
     * the exception or its message is null.
     */
    data class CrashUncaught(val exception: Throwable?) : ReportError(
        throwable = exception,
        eventName = "passport.crash.uncaught: ${exception?.message?.take(50) ?: "unknown"}"
    )

    data class HostCrashUncaught(val exception: Throwable?) : ReportError(
        throwable = exception,
        eventName = "host.crash.uncaught: ${exception?.message?.take(50) ?: "unknown"}"
    )

    /**
     * The caller's params are merged after the error's own, so they win on duplicate keys. The
     * stack trace is null when there is no throwable.
     */
    fun toRtmErrorEvent(context: Context, additionalParams: Map<String, Any>): RtmErrorEvent =
        RtmErrorEvent
            .newBuilder(eventName)
            .withVersion("7.50.9")
            .withAdditional(JSONObject(this.additionalParams + additionalParams).toString())
            .withSource(context.packageName)
            .withStacktrace(throwable?.stackTraceToString())
            .build()

    fun toEventPair(): Pair<String, Map<String, Any>> {
        val throwable = throwable?.stackTraceToString() ?: "null"
        // The "throwable" entry is added last, so it replaces any additional param with that key.
        val additionalParams = additionalParams + mapOf("throwable" to throwable)
        return Pair(eventName, additionalParams)
    }

    companion object
}
