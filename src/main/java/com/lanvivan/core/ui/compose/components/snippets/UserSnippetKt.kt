/*
 * Draws one tappable user row: an avatar, a column with the name and badges, and a trailing
 * control at the end. The trailing control depends on `userShareState`. With sharing off it is an
 * arrow. With sharing on it is a share icon, or a loader for the one row whose login matches
 * `userLoginNowSharing`. Share clicks go to `onShareClick`, and taps anywhere else on the row go
 * to `onItemClick`.
 */
package com.lanvivan.core.ui.compose.components.snippets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.ui.badges.PeopleCountBadge
import app.ui.loader.LoaderContent
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.compose.components.cover.Avatar
import com.lanvivan.core.ui.compose.components.cover.EmptyAvatarType
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.rippleClickable

@Composable
private fun ShareIcon(onClick: () -> Unit) {
    // The click handler sits between size and padding, so the tap target is the full 48dp while
    // the icon is drawn in the inner 20dp (48 minus 2 times 14).
    val modifier = Modifier.size(48.dp)
    val modifier2 = modifier.clickableNoRipple(onClick = { onClick() })
    val modifier3 = modifier2.padding(14.dp)
    Icon(
        painter = painterResource(UiResources.drawable.ic_send_grey),
        contentDescription = stringResource(StringResources.string.share),
        modifier = modifier3,
        tint = Theme.colors.iconTint
    )
}

@Composable
private fun ShareLoader() {
    // This fills the same 48dp slot as the share icon, so the row keeps its layout when the two
    // swap; 15dp padding leaves an 18dp loader.
    val modifier = Modifier.size(48.dp)
    val modifier2 = modifier.padding(15.dp)
    LoaderContent(1.5.dp, Theme.colors.iconTint, modifier = modifier2)
}

@Composable
fun UserSnippet(
    user: UserProfile,
    modifier: Modifier = Modifier,
    showTypeBadge: Boolean = true,
    userShareState: UserShareState = UserShareState(),
    onShareClick: () -> Unit = {},
    onItemClick: () -> Unit = {}
) {
    // The click modifier comes before the padding, so the ripple and tap area also cover the
    // padded margins.
    val modifier2 = modifier.rippleClickable(onClick = onItemClick).fillMaxWidth()
    val modifier3 = modifier2.padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp).testTag("UserSnippetTestTag")
    Row(modifier3, Arrangement.Start, Alignment.CenterVertically) {
        Avatar(
            url = user.avatarUrl,
            emptyAvatarType = EmptyAvatarType.ORANGE
        )
        // `weight(1f)` lets the text column take all width left after the avatar, which pushes the
        // trailing control to the row's end.
        Column(
            modifier = Modifier.padding(start = 12.dp).weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SnippetTitle(user.anyName)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                UserTypeBadge(showTypeBadge)
                PeopleCountBadge(user, Modifier.padding(top = 6.dp, end = 4.dp))
            }
        }
        if (userShareState.showShareButton) {
            // A loader replaces the share icon while this user is being shared
            if (userShareState.userLoginNowSharing != user.login) {
                ShareIcon(onClick = onShareClick)
            } else {
                ShareLoader()
            }
        } else {
            ArrowIcon()
        }
    }
}

@Composable
private fun UserTypeBadge(showUserTypeBadge: Boolean) {
    // The label is looked up even when the badge is hidden; in that case null is passed in its
    // place.
    val userType = stringResource(StringResources.string.user_type)
    SnippetTypeBadge(if (showUserTypeBadge) userType else null, null)
}
