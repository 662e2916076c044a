/*
 * Hands out a reading-session id per book. The id is kept while the same book is requested within
 * a flag-controlled idle gap and replaced otherwise. Each new id is reported to analytics.
 */
package app.timespent

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.feature.flags.api.domain.FlagsManager
import app.platform.ElapsedRealtimeProvider
import timespentapi.ConsumptionSessionManager
import java.util.UUID
import javax.inject.Inject

class ReadingSessionManager @Inject constructor(
    private val timeProvider: ElapsedRealtimeProvider,
    private val flagsManager: FlagsManager,
    private val analytics: AppAnalytics,
) : ConsumptionSessionManager {

    private var sessionId: String = ""
    private var lastActivityTime = 0L
    private var currentBookUuid: String? = null

    /**
     * Converts the flag from seconds to milliseconds on every read, so a flag change applies to
     * the next lookup; for example, 300 becomes 300000.
     */
    private val sessionThresholdMillis: Int
        get() = flagsManager.getInt(
            FlagsManager.Flag.READING_SESSION_THRESHOLD,
        ) * 1000

    @Synchronized
    override fun getSessionId(bookUuid: String): String {
        val currentTimestamp = timeProvider.elapsedRealtime()

        // The first call always starts a session, because currentBookUuid begins as null.
        val bookMismatch =
            bookUuid != currentBookUuid
        val timeMismatch =
            (currentTimestamp - lastActivityTime) > sessionThresholdMillis
        val shouldResetSession = bookMismatch || timeMismatch

        if (shouldResetSession) {
            sessionId = UUID.randomUUID().toString()
            analytics.trackEventWithMap(
                "timespent/generateSession",
                mapOf(
                    "sessionId" to sessionId,
                    "bookUuid" to bookUuid,
                ),
            )
            currentBookUuid = bookUuid
        }

        // Updated on every call, so lookups closer together than the threshold keep one session
        // alive indefinitely.
        lastActivityTime = currentTimestamp

        return sessionId
    }

    @Synchronized
    override fun resetSession() {
        // Only the id changes; the book and the last-activity time stay, so the next lookup for
        // the same book within the threshold returns this new id.
        sessionId = UUID.randomUUID().toString()
        analytics.trackEventWithMap(
            "timespent/resetSession",
            mapOf(
                "sessionId" to sessionId,
            ),
        )
    }
}
