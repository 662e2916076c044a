/*
 * Holds the availability, duration and optional custom status for a status change.
 */
package app.statuses

import com.yandex.messaging.domain.statuses.StatusAvailability
import kotlin.time.Duration

data class ChangeStatusData(
    val availability: StatusAvailability,
    val duration: Duration,
    val customStatus: CustomStatus?
)
