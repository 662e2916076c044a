package com.yandex.messaging.ui.settings

/**
 * One-shot events of the settings screen's theme view model (written from its callers:
 * ThemeViewModel sends RecreateActivity, SettingsComposeFragment recreates the activity).
 */
internal sealed class OrganizationPickerEvent {
    data object RecreateActivity : OrganizationPickerEvent()
}
