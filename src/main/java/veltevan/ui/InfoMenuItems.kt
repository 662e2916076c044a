/*
 * Builds the three informational menu entries for support, help and about, appending them to one
 * list in that order. Each entry turns its click into a distinct ButtonEvent passed to the
 * caller's onAction, so the caller handles all navigation. It must run inside composition because
 * titles come from stringResource.
 */
package veltevan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.colors.DsTheme2
import app.icons.ChatOutlineMd
import app.icons.FaqOutlineMd
import app.icons.InfoOutlineMd
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ChatProfileAction
import com.yx360.design.compose.atoms.DsEditAction
import com.yx360.design.compose.atoms.TrailingMode

@Composable
fun createInfoMenuItems(onAction: (ButtonEvent) -> Unit): List<DsEditAction.ActionEntry> {
    val menuActions = mutableListOf<DsEditAction.ActionEntry>()

    // The support entry is appended first, so it sits at index 0 of the returned list.
    menuActions += DsEditAction.ActionEntry(
        title = stringResource(R.string.unauthorized_support_button),
        onClick = { onAction(ButtonEvent.SupportButtonClick) },
        startSlot = ChatProfileAction.IconSlot(DsTheme2.elevations.ChatOutlineMd),
        trailing = TrailingMode.None
    )

    // The help entry comes second and reports HelpButtonClick, not SupportButtonClick.
    menuActions += DsEditAction.ActionEntry(
        title = stringResource(R.string.profile_feedback_support_text),
        onClick = { onAction(ButtonEvent.HelpButtonClick) },
        startSlot = ChatProfileAction.IconSlot(DsTheme2.elevations.FaqOutlineMd),
        trailing = TrailingMode.None
    )

    // The about entry closes the list, with no trailing element, like the others.
    menuActions += DsEditAction.ActionEntry(
        title = stringResource(R.string.messaging_profile_settings_about),
        onClick = { onAction(ButtonEvent.AboutAppButtonClick) },
        startSlot = ChatProfileAction.IconSlot(DsTheme2.elevations.InfoOutlineMd),
        trailing = TrailingMode.None
    )

    // The mutable list is returned typed as read-only List.
    return menuActions
}
