package com.yandex.messaging.domain.statuses

import app.statuses.CustomStatus
import com.yandex.messaging.core.db.users.CustomUserStatusEntity
import com.yandex.messaging.core.net.entities.UserStatusPresetData

/**
 * One of the user's saved custom statuses: its text/emoji/icon, the availability it sets and
 * whether it mutes notifications. Presets are told apart by their custom status.
 */
data class UserStatusPreset(
    val customStatus: CustomStatus,
    val availability: StatusAvailability,
    val muteNotifications: Boolean,
) {
    /** The stored row; a muted preset is stored with notification mode 1 (as UserStatus reads it). */
    fun toEntity(): CustomUserStatusEntity = CustomUserStatusEntity(
        text = customStatus.text,
        emoji = customStatus.emoji,
        availability = availability.type,
        notificationMode = if (muteNotifications) 1 else 0,
        iconName = customStatus.iconName,
    )

    /** The preset as the "custom_user_statuses" bucket sends it: its emoji and text. */
    fun toPresetData(): UserStatusPresetData = UserStatusPresetData(customStatus.emoji, customStatus.text)
}
