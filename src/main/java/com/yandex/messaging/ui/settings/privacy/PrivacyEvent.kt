package com.yandex.messaging.ui.settings.privacy

/**
 * One-off events of the privacy settings screen (PrivacySettingsViewModel sends them, the screen
 * shows them once): a toast with the text of the string resource [message].
 */
internal sealed class PrivacyEvent {
    data class ShowToastEvent(val message: Int) : PrivacyEvent()
}
