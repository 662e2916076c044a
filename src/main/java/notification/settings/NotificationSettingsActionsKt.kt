/*
 * Sends each settings UI action to the matching toggle handler on NotificationSettingsViewModel.
 */
package notification.settings

import messenger.profile.ui.NotificationSettingsViewModel

internal fun NotificationSettingsViewModel.onAction(action: NotificationSettingsUiAction) {
    // Because the action type is sealed, adding a subtype stops this when from compiling until it
    // gets a branch.
    when (action) {
        NotificationSettingsUiAction.NotificationToggleClicked -> onNotificationToggleClicked()
        NotificationSettingsUiAction.SoundToggleClicked -> onSoundToggleClicked()
        NotificationSettingsUiAction.VibrationToggleClicked -> onVibrationToggleClicked()
    }
}
