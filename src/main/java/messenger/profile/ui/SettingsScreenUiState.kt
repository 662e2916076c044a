/*
 * Immutable state for the settings screen. Its flags select which buttons and sections are shown,
 * and the getters combine the authorization flags.
 */
package messenger.profile.ui

import disk.DiskInfo

internal data class SettingsScreenUiState(
    val compactModeIsChecked: Boolean,
    val showFoldersSettings: Boolean,
    val showCompactModeButton: Boolean,
    val showPrivatePolicyButton: Boolean,
    val showLogoutButton: Boolean,
    val showAboutAppButton: Boolean,
    val showContactsButton: Boolean,
    val supportChatButtonTextRes: Int,
    val showSupportChatButton: Boolean,
    val showDebugPanelButton: Boolean,
    val showLoginButton: Boolean = false,
    val showInviteLinkButton: Boolean = false,
    val showGalvoToButton: Boolean,
    val showCallsButton: Boolean,
    val showNotificationsButton: Boolean = true,
    val profileRedesignEnabled: Boolean = false,
    val showPhoneNumberButton: Boolean = false,
    val phoneNumber: String? = null,
    val personalStatusText: String? = null,
    val diskInfo: DiskInfo? = null,
    val canShowSavedMessages: Boolean = false,
    val isAuthorizedUser: Boolean = false,
    val isLimitedTelemessenger: Boolean = false
) {
    /**
     * All three conditions must hold. For example, an authorized user with canShowSavedMessages
     * set but isLimitedTelemessenger true gets false here.
     */
    val showSavedMessagesNotLimited: Boolean get() = isAuthorizedUser && canShowSavedMessages && !isLimitedTelemessenger
    /**
     * Same value as isAuthorizedUser, exposed under another name.
     */
    val isAuthorized: Boolean get() = isAuthorizedUser
}
