/*
 * Builds the top bar for the blocked-users screen. The navigation click always dispatches
 * NavigateBackClicked. The end slot comes from the current state: no button unless the list is
 * loaded, and otherwise a toggle between edit and cancel.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import blockedusers.BlockedUsersUiState
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.topbar.DsTopBar

@Composable
internal fun BlockedUsersTopBar(
    uiState: BlockedUsersUiState,
    actionHandler: (BlockedUsersUiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    DsTopBar(
        DsTopBar.TopBarTitle.Title.NoTitle,
        DsTopBar.scrollBehavior(),
        modifier = modifier,
        onNavigationClick = { actionHandler(BlockedUsersUiAction.NavigateBackClicked) },
        endBlock = uiState.toTopBarSlot(actionHandler),
    )
}

@Composable
private fun BlockedUsersUiState.toTopBarSlot(
    onAction: (BlockedUsersUiAction) -> Unit,
): DsTopBar.NavigationAction {
    // Initial and Empty get no end button; only Loaded offers editing.
    if (this !is BlockedUsersUiState.Loaded) {
        return DsTopBar.NavigationAction.NoNavigation
    }

    // When selectAll is true the button reads cancel and sends CancelEditingClicked; when false it
    // reads change and sends EditClicked.
    val (text, onClick) = if (selectAll) {
        stringResource(R.string.blocked_users_cancel_button) to { onAction(BlockedUsersUiAction.CancelEditingClicked) }
    } else {
        stringResource(R.string.blocked_users_change_button) to { onAction(BlockedUsersUiAction.EditClicked) }
    }

    return DsTopBar.NavigationAction.Button(
        text = text,
        onClick = onClick,
        style = DsButton.Style.Brand,
    )
}
