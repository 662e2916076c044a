/*
 * Exposes the chat settings' haptic flag as a haptic settings provider and reads it fresh on each
 * access.
 */
package haptic

import alice.chat.settings.ChatView

class AliceChatHapticSettings(
    aliceChatSettingsDelegate: ChatView
) : HapticSettingsProvider {

    override val isEnabled: Boolean
        get() = settingsDelegate.settings.isHapticEnabled

    private val settingsDelegate = aliceChatSettingsDelegate
}
