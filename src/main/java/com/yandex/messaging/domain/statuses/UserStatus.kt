/*
 * Holds a user's presence status and builds one from a stored database entity, turning its numeric
 * availability, notification mode and seconds-based duration into typed values.
 */
package com.yandex.messaging.domain.statuses

import app.statuses.CustomStatus
import com.yandex.messaging.core.db.users.UserStatusEntity
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class UserStatus(
    val guid: String = "",
    val timestamp: Long = 0,
    val availability: StatusAvailability = StatusAvailability.Default,
    val muteNotifications: Boolean = false,
    val duration: Duration = Duration.ZERO,
    val customStatus: CustomStatus? = null
) {
    companion object {

        fun fromEntity(guid: String, userStatusEntity: UserStatusEntity): UserStatus? {
            // When fromValue yields null for the stored availability, the whole status is dropped
            // and the caller gets null.
            val availability = StatusAvailability.CREATOR.fromValue(userStatusEntity.availability) ?: return null
            val customStatus = userStatusEntity.run {
                val emoji = customEmoji
                val text = customText
                // A custom status is only built when both emoji and text are present; icon and
                // locales may still be null.
                if (emoji != null && text != null) {
                    CustomStatus(emoji, text, customIcon, locales)
                } else {
                    null
                }
            }
            // Only notificationMode 1 means muted; any other value is unmuted. Duration is read as
            // seconds, so 90 becomes 1m 30s.
            return UserStatus(
                guid = guid,
                timestamp = userStatusEntity.timestamp,
                availability = availability,
                muteNotifications = userStatusEntity.notificationMode == 1,
                duration = userStatusEntity.duration.toDuration(DurationUnit.SECONDS),
                customStatus = customStatus,
            )
        }
    }
}
