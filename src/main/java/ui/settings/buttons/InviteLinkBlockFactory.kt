/*
 * Returns the invite link block as a list of at most one button model, empty when
 * showInviteLinkButton is false, in the same List<ButtonModel> form the other factories in this
 * package return.
 */
package ui.settings.buttons

import accounts.ButtonModel
import accounts.IconResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.colors.DsTheme2 as DsTheme
import app.icons.ShareIosOutlineMdRegular
import com.yandex.messaging.R
import messenger.profile.ui.SettingsScreenUiState

@Composable
internal fun createInviteLinkBlock(
    settingsState: SettingsScreenUiState
): List<ButtonModel> {
    return buildList {
        // Invite links
        if (settingsState.showInviteLinkButton) {
            add(
                ButtonModel(
                    id = "InviteLink",
                    title = stringResource(R.string.invite_link_button),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.ShareIosOutlineMdRegular),
                )
            )
        }
    }
}
