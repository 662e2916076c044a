/*
 * Sends status analytics events through the AppMetrica reporter, each under a fixed event name
 * with a parameter map. Availabilities come either as StatusAvailability, reported by its type, or
 * as integers the caller already converted.
 */
package app.statuses

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.db.users.UserStatusEntity
import com.yandex.messaging.domain.statuses.StatusAvailability
import javax.inject.Inject
import kotlin.time.Duration

class UserStatusReporter @Inject constructor(private val analytics: AppMetricaReporter) {
    fun reportChooserOpened(availability: StatusAvailability) {
        analytics.reportEvent(
            "status_chooser_opened",
            mapOf("current_status_availability" to availability.type)
        )
    }

    /**
     * Reports a mirrored status received for a user, with its availability as an integer code.
     */
    fun reportMirrorReceived(guid: String, availability: Int) {
        analytics.reportEvent(
            "status_mirror_received",
            mapOf(
                "guid" to guid,
                "availability" to availability
            )
        )
    }

    /**
     * Sends only the subscription count supplied by the caller.
     */
    fun reportSubscriptionLimit(subscriptionsCount: Int) {
        analytics.reportEvent(
            "status_subscription_limit",
            mapOf("subscriptionsCount" to subscriptionsCount)
        )
    }

    /**
     * Sends both the held and the received availability and timestamp, so an ignored update can be
     * compared with the state that was kept.
     */
    fun reportUpdateIgnored(
        currentTimestamp: Long,
        currentAvailability: Int,
        receivedTimestamp: Long,
        receivedAvailability: Int
    ) {
        analytics.reportEvent(
            "status_update_ignored",
            mapOf(
                "current_availability" to currentAvailability,
                "received_availability" to receivedAvailability,
                "current_timestamp" to currentTimestamp,
                "received_timestamp" to receivedTimestamp
            )
        )
    }

    fun reportUpdateStarted(availability: StatusAvailability, duration: Duration) {
        // inWholeSeconds truncates, so a duration of 90.7 seconds is sent as 90.
        analytics.reportEvent(
            "status_update_started", mapOf(
                "availability" to availability.type,
                "duration" to duration.inWholeSeconds,
            )
        )
    }

    /**
     * Availability, timestamp and duration are taken straight from the stored entity without
     * conversion.
     */
    fun reportStatusUpdated(userStatus: UserStatusEntity) {
        analytics.reportEvent(
            "status_updated", mapOf(
                "availability" to userStatus.availability,
                "timestamp" to userStatus.timestamp,
                "duration" to userStatus.duration,
            )
        )
    }
}
