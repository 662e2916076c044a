/*
 * Drives `TrackIdEventReporter` over an `AnalyticsReporter` whose metrica fake records events. The
 * test calls `reportStart`, then `reportError`, and checks the two event names in that order. Both
 * events must carry the masked track id, and the error event must also carry the error's text.
 */
package com.yandex.passport.internal.analytics

import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.ui.EventError
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackIdEventReporterTest {

    /**
     * Events are recorded in call order as name and attributes, which the name list assertion
     * depends on.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any>>>()

    /**
     * Only `reportEvent` is recorded; the remaining overrides are no-ops.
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

    /** A sign-in by track id reports its start and its error with the track id masked, never in clear. */
    @Test
    fun trackIdIsMaskedInStartAndErrorEvents() {
        val reporter = TrackIdEventReporter(AnalyticsReporter(metrica))
        // For this six-character id the expected masked form keeps the first three characters and
        // follows them with three asterisks, giving "abc***".
        val trackId = TrackId("abcdef", PassportEnvironmentImpl.PRODUCTION, null)

        reporter.reportStart(trackId)
        reporter.reportError(trackId, EventError("track.invalid"))

        assertEquals(listOf("auth_by_track_id.start", "auth_by_track_id.error"), events.map { it.first })
        assertEquals("abc***", events[0].second["track_id"])
        val error = events[1].second
        // The error event masks the id the same way as the start event.
        assertEquals("abc***", error["track_id"])
        assertEquals("track.invalid", error["message"])
        // The error text shows up both as the plain `message` and inside the `error` attribute's
        // string.
        assertTrue((error["error"] as String).contains("track.invalid"))
    }
}
