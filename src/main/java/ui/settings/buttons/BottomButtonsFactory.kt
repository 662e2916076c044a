/*
 * Builds the ordered list of button models for the lower block of the settings screen from flags
 * in SettingsScreenUiState. Each entry pairs a fixed string id with a localized title and an icon,
 * and the order of the add calls fixes the order of the result.
 */
package ui.settings.buttons

import accounts.ButtonModel
import accounts.IconResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.colors.DsTheme2 as DsTheme
import app.icons.BugOutlineMdRegular
import app.icons.ChatOutlineMdRegular
import app.icons.faqOutlineMdRegular
import app.icons.InfoOutlineMdRegular
import app.icons.SignOutOutlineMdRegular
import com.yandex.messaging.R
import messenger.profile.ui.SettingsScreenUiState

/**
 * Must run inside composition because titles come from stringResource, and the list is rebuilt on
 * each call. Only the Help entry is unconditional, so the result always holds between one and
 * seven entries: SupportChat, Help, DebugPanel, VeltevanDebugPanel, AboutApp, Logout and Login.
 */
@Composable
internal fun createBottomButtons(
    settingsState: SettingsScreenUiState
): List<ButtonModel> {
    return buildList {
        // Bot chat button for support
        if (settingsState.showSupportChatButton) {
            // The title resource comes from the state rather than a fixed R.string, so the state
            // chooses the wording of this entry.
            add(
                ButtonModel(
                    id = "SupportChat",
                    title = stringResource(settingsState.supportChatButtonTextRes),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.ChatOutlineMdRegular),
                )
            )
        }

        // Support button
        add(
            ButtonModel(
                id = "Help",
                title = stringResource(R.string.profile_feedback_support_text),
                icon = IconResource.ImageVectorRes(DsTheme.elevations.faqOutlineMdRegular),
            )
        )

        // Debug panel
        if (settingsState.showDebugPanelButton) {
            // The single flag showDebugPanelButton adds two entries, DebugPanel and
            // VeltevanDebugPanel, always together and in this order.
            add(
                ButtonModel(
                    id = "DebugPanel",
                    title = stringResource(R.string.debug_panel),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.BugOutlineMdRegular),
                )
            )
            add(
                ButtonModel(
                    id = "VeltevanDebugPanel",
                    title = stringResource(R.string.debug_panel_veltevan),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.BugOutlineMdRegular),
                )
            )
        }

        // About app
        if (settingsState.showAboutAppButton) {
            add(
                ButtonModel(
                    id = "AboutApp",
                    title = stringResource(R.string.messaging_profile_settings_about),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.InfoOutlineMdRegular),
                )
            )
        }

        // Logout
        if (settingsState.showLogoutButton) {
            // Logout and Login are governed by separate flags, so the list can hold both, one or
            // neither, depending on the state.
            add(
                ButtonModel(
                    id = "Logout",
                    title = stringResource(R.string.profile_logout_button_text),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.SignOutOutlineMdRegular),
                )
            )
        }

        // Login
        if (settingsState.showLoginButton) {
            add(
                ButtonModel(
                    id = "Login",
                    title = stringResource(R.string.profile_login_button_text),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.SignOutOutlineMdRegular),
                )
            )
        }
    }
}
