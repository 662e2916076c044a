/*
 * Renders one row of the blocked-users list, with the user's name as the title, an avatar at the
 * start and an optional checkbox at the end. A null user gives a row with no title and the default
 * avatar. A null checked value hides the checkbox, so the same item serves both plain and
 * selection modes. Checkbox taps go straight to onCheckboxClicked; the row never flips its own
 * state, so the caller must pass the new checked value back.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.yx360.design.compose.atoms.AvatarSpec
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsCheckbox.State
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.Fill
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase
import app.icons.AvatarNotLoaded
import app.icons.theme.Defaults
import imageloader2.rememberImagePainter as rememberAvatarPainter
import app.di.avatar.initials
import app.colors.DsTheme2 as DsTheme
import users.UserInfo

@Composable
internal fun BlockedUsersListItem(
    user: UserInfo?,
    checked: Boolean?,
    onCheckboxClicked: () -> Unit,
    modifier: Modifier = Modifier,
) = DsListItem(
    title = user?.let { TextBase.StyledText(text = it.name) },
    startSlot = StartSlot.Avatar2(
        avatar = listItemAvatar(user),
        style = Fill.DefaultFill,
        size = DsAvatar.Size.M40,
    ),
    modifier = modifier,
    endSlot = checked?.let { checkedValue ->
        ControlConfig.CheckboxConfig(
            state = if (checkedValue) State.Selected else State.Unselected,
            enabled = true,
        ) {
            onCheckboxClicked()
        }
    } ?: ControlConfig.NoneConfig,
)

@Composable
private fun listItemAvatar(user: UserInfo?): AvatarSpec =
    if (user == null) {
        // With no user there is no name or URL to build an avatar from.
        AvatarSpec.Default
    } else {
        // A null or blank avatarUrl falls back to the name's initials, so an empty URL never
        // reaches the image painter.
        if (user.avatarUrl.isNullOrBlank()) {
            AvatarSpec.OnlyName(user.name.initials())
        } else {
            AvatarSpec.Image(
                rememberAvatarPainter(
                    model = user.avatarUrl,
                    placeholder = { rememberVectorPainter(Defaults.INSTANCE.AvatarNotLoaded) },
                    fallback = { rememberVectorPainter(Defaults.INSTANCE.AvatarNotLoaded) },
                ),
            )
        }
    }
