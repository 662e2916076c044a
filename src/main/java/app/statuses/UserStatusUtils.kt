package app.statuses

import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatus

object UserStatusUtils {
    /**
     * Checks whether a user's status should be visible based on their online status and user status.
     * A status is considered visible if the user is currently online, has an availability status
     * that isn't the default, or has a custom status set.
     */
    internal fun isStatusVisible(
        isOnline: Boolean,
        userStatusValue: UserStatus
    ): Boolean {
        // Online always wins; offline users still show a status if availability is not Default or
        // a custom status is set.
        return when {
            isOnline -> true
            userStatusValue.availability != StatusAvailability.Default -> true
            userStatusValue.customStatus != null -> true
            else -> false
        }
    }
}
