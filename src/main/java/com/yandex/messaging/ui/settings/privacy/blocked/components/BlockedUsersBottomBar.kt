/*
 * Draws the fixed-height bottom bar of the blocked-users screen: a divider above a toolbar with a
 * select-all button at the start and an unblock button at the end. The bar keeps no state of its
 * own. It reads only the selected flag, and each button just forwards its action to the caller's
 * actionHandler, so selection and unblocking are decided by whoever owns that handler.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ActionLayout
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsDivider
import com.yx360.design.compose.atoms.DsToolbar
import com.yx360.design.compose.atoms.ToolbarButtonAction
import app.colors.DsTheme2 as DsTheme

@Composable
fun BlockedUsersBottomBar(
    selected: Boolean,
    actionHandler: (BlockedUsersUiAction) -> Unit,
    modifier: Modifier = Modifier,
) = Column(modifier.height(DsTheme.sizes.size56)) {
    DsDivider(false, DsDivider.VerticalPadding.NONE)

    // Select-all sits at the start, unblock at the end, nothing in the middle.
    val bottomActions = ActionLayout.PositionedActions(
        listOf(
            ToolbarButtonAction(
                label = stringResource(id = R.string.blocked_users_select_all_button),
                variant = DsButton.Style.Brand,
            ) {
                // There is no guard here, so each tap sends SelectAllClicked even when every row
                // is already selected.
                actionHandler(BlockedUsersUiAction.SelectAllClicked)
            },
        ),
        emptyList<ToolbarButtonAction>(),
        listOf(
            ToolbarButtonAction(
                label = stringResource(id = R.string.blocked_users_unblock_button),
                variant = if (selected) DsButton.Style.Danger else DsButton.Style.Brand,
            ) {
                // The button stays tappable when selected is false; only its style changes from
                // Brand to Danger, so the handler decides what an unblock with nothing selected
                // does.
                actionHandler(BlockedUsersUiAction.UnblockClicked)
            },
        ),
    )

    DsToolbar(bottomActions, Modifier.fillMaxWidth())
}
