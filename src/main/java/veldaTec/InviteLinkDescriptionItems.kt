/*
 * Compose UI that lists three fixed facts about an invite link, each as a list row with a
 * brand-tinted leading icon and a line of text. A private row helper wraps DsListItem, and the
 * public composable stacks three such rows top-down in a Column. Each text is read from string
 * resources, so it follows the app's locale.
 */
package veldaTec

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.ImageVector
import app.colors.DsTheme2
import app.icons.ChatCommentOutlineRegularIcon
import app.icons.CreateOutlineMdIcon
import app.icons.LinkOutlineMd
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase

@Composable
private fun InfoListItem(
    text: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
) {
    // The first positional argument is null, and the text goes in as the description, coloured
    // with the theme's primary colour; ControlConfig.NoneConfig is passed as the end slot.
    DsListItem(
        null,
        description = TextBase.ColoredText(
            text = text,
            color = DsTheme2.color.primary,
        ),
        startSlot = StartSlot.Icon(
            painter = rememberVectorPainter(icon),
            tint = DsTheme2.brandColor.primary
        ),
        modifier = modifier,
        endSlot = ControlConfig.NoneConfig,
    )
}

@Composable
internal fun InviteLinkDescriptionItems(modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // Row order here is the order shown on screen: access to the chat, placement of external
        // users, then no expiration.
        InfoListItem(
            text = stringResource(R.string.invite_link_info_access_to_chat),
            icon = DsTheme2.elevations.CreateOutlineMdIcon
        )
        InfoListItem(
            text = stringResource(R.string.invite_link_info_external_users_placement),
            icon = DsTheme2.elevations.ChatCommentOutlineRegularIcon
        )
        InfoListItem(
            text = stringResource(R.string.invite_link_info_no_expiration),
            icon = DsTheme2.elevations.LinkOutlineMd
        )
    }
}
