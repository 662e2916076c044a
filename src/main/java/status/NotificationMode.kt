package status

import com.yandex.messaging.domain.statuses.StatusAvailability

/**
 * Written from its callers (StatusRepository): the notification mode sent with an availability;
 * do-not-disturb mutes notifications (1), every other availability leaves them on (0).
 */
fun StatusAvailability.toNotificationMode(): Int = if (this == StatusAvailability.Dnd) 1 else 0
