/*
 * The fixed set of toggle-click events that the settings screen sends to the view model's
 * onAction.
 */
package notification.settings

internal sealed class NotificationSettingsUiAction {
    data object NotificationToggleClicked : NotificationSettingsUiAction()

    data object SoundToggleClicked : NotificationSettingsUiAction()

    data object VibrationToggleClicked : NotificationSettingsUiAction()
}
