/*
 * Sends an exception through `AnalyticsErrorReporter` into an `AnalyticsReporter` backed by a
 * recording metrica fake. The test checks that it becomes an "error" event carrying the exception
 * text and whatever params the registered injectors add. Reporting again after removing the
 * injector shows the params stop.
 */
package com.yandex.passport.internal.analytics

import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsErrorReporterTest {

    /**
     * Each `reportEvent` call is kept in order as its name and attributes.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any>>>()

    /**
     * Only `reportEvent` records anything; the other reporter methods do nothing, so the
     * assertions see just the event path.
     */
    private val metrica = object : IReporterYandex {
        override fun reportEvent(eventName: String, attributes: Map<String, Any>) {
            events += eventName to attributes
        }
        override fun reportStatboxEvent(eventName: String, attributes: Map<String, Any>) = Unit
        override fun reportError(message: String, error: Throwable) = Unit
        override fun reportUnhandledException(exception: Throwable) = Unit
        override fun reportRtmError(event: RtmErrorEvent) = Unit
        override fun putAppEnvironmentValue(key: String, value: String) = Unit
        override fun clearAppEnvironment() = Unit
    }

    /** A client's failure goes out as the error event with its stack trace and the injected session params. */
    @Test
    fun failureIsSentAsErrorEventWithInjectedParams() {
        val reporter = AnalyticsReporter(metrica)
        // The injector adds one real value and one null. The null `source` is there to show that
        // null-valued params never reach the event's attributes.
        val injector: (MutableMap<String, Any?>) -> Unit = { it["session_hash"] = "abc"; it["source"] = null }
        reporter.addParamsInjector(injector)

        AnalyticsErrorReporter(reporter).reportError(IllegalStateException("backend down"))
        // The injector is removed between the two reports, so the second event must come without
        // `session_hash`.
        reporter.removeParamsInjector(injector)
        AnalyticsErrorReporter(reporter).reportError(IllegalStateException("again"))

        assertEquals(listOf("error", "error"), events.map { it.first })
        val first = events[0].second
        assertTrue((first["error"] as String).contains("backend down"))
        assertEquals("abc", first["session_hash"])
        // The attributes map holds non-null values, and the injected null key is left out of it
        // entirely.
        assertTrue("source" !in first)
        assertTrue("session_hash" !in events[1].second)
    }
}
