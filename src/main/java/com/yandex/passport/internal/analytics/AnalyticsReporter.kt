package com.yandex.passport.internal.analytics

import com.yandex.passport.common.account.MasterToken
import io.appmetrica.analytics.IReporterYandex
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends the library's analytics events through the analytics library's reporter. Every injector
 * registered with [addParamsInjector] adds its parameters to each event sent while it stays
 * registered; parameters whose value is null are left out.
 */
class AnalyticsReporter(private val reporter: IReporterYandex) {

    private val injectors = CopyOnWriteArrayList<(MutableMap<String, Any?>) -> Unit>()

    fun addParamsInjector(injector: (MutableMap<String, Any?>) -> Unit) {
        injectors.add(injector)
    }

    fun removeParamsInjector(injector: (MutableMap<String, Any?>) -> Unit) {
        injectors.remove(injector)
    }

    fun trackEvent(event: AnalyticsEvents.AnalyticsEvent, params: Map<String, Any?>) =
        reportEvent(event.eventName, params)

    fun reportEvent(event: AnalyticsEvents.AnalyticsEvent, params: Map<String, Any?>) =
        reportEvent(event.eventName, params)

    fun reportEvent(eventName: String, params: Map<String, Any?>) {
        val data = HashMap(params)
        injectors.forEach { it(data) }
        val attributes = HashMap<String, Any>()
        data.forEach { (key, value) -> if (value != null) attributes[key] = value }
        reporter.reportEvent(eventName, attributes)
    }

    /* Written from its caller (EventReporter, which the DI module builds on this reporter). */
    fun sendEvent(event: AnalyticsEvents.AnalyticsEvent, params: Map<String, String?>) =
        reportEvent(event.eventName, params)

    /** Sent as any other event: the reporter keeps no separate session channel. */
    fun sendSessionEvent(event: AnalyticsEvents.AnalyticsEvent, params: Map<String, String?>) =
        reportEvent(event.eventName, params)

    fun sendError(event: AnalyticsEvents.AnalyticsEvent, e: Throwable) =
        reporter.reportError(event.eventName, e)

    fun reportException(e: Throwable) =
        reporter.reportError(e.toString(), e)

    /** Only the uid goes into the app environment; the master token is never reported. */
    @Suppress("UNUSED_PARAMETER")
    fun setUser(uid: Long, masterToken: MasterToken) =
        reporter.putAppEnvironmentValue("uid", uid.toString())

    fun clearUser() =
        reporter.clearAppEnvironment()
}
