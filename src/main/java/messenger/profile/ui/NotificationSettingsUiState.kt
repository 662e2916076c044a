/*
 * Describes a notification-settings screen: string resources for title and description, plus
 * checked and enabled flags for notifications, sound and vibration.
 */
package messenger.profile.ui

import com.yandex.messaging.R

internal data class NotificationSettingsUiState(
    val notificationTitleRes: Int = R.string.profile_notification_settings_switch_text,
    val notificationDescriptionRes: Int? = null,
    val notificationsIsChecked: Boolean,
    val notificationsIsEnabled: Boolean = true,

    val showSoundButton: Boolean = true,
    val showVibrationButton: Boolean = true,

    val soundIsChecked: Boolean = true,
    val vibrationIsChecked: Boolean = true,
)
