package haptic

/**
 * Whether the chat's haptic feedback is on, written from its callers (AliceChatHapticSettings
 * provides it, AliceChatHapticDirectiveHandler reads it before each directive).
 */
interface HapticSettingsProvider {
    val isEnabled: Boolean
}
