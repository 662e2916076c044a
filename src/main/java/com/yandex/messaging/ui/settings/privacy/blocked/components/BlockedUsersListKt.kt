/*
 * Renders the blocked-users screen as a scrollable list, with a heading, a row per user id and a
 * bottom action bar overlaid only in selection mode. BlockedUsersList stacks a LazyColumn filled
 * by buildUserItems and, when selectionMode is true, the bar aligned to the bottom. Each row loads
 * its own user data by collecting the flow from getUserDataFlow. Row and bar actions go back
 * through actionHandler, while the caller owns the ids and the selection.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import users.UserInfo
import app.colors.DsTheme2 as DsTheme
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow

@Composable
internal fun BlockedUsersList(
    userIds: List<String>,
    selectedUserIds: Set<String>,
    selectionMode: Boolean,
    actionHandler: (BlockedUsersUiAction) -> Unit,
    getUserDataFlow: (String) -> Flow<UserInfo?>,
    modifier: Modifier = Modifier
) {
    // Leaves room below the list for the bottom bar shown in selection mode.
    val bottomPadding by animateDpAsState(
        targetValue = if (selectionMode) DsTheme.sizes.size56 else 0.dp,
        label = "userListBottomPadding"
    )
    Box(
        modifier = modifier
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = bottomPadding)
        ) {
            buildUserItems(
                userIds = userIds,
                actionHandler = actionHandler,
                selectionMode = selectionMode,
                selectedUserIds = selectedUserIds,
                getUserDataFlow = getUserDataFlow
            )
        }
        if (selectionMode) {
            // selected is true once at least one id is chosen, so an empty set gives false.
            BlockedUsersBottomBar(
                selected = selectedUserIds.isNotEmpty(),
                actionHandler = actionHandler,
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
            )
        }
    }
}

private fun LazyListScope.buildUserItems(
    userIds: List<String>,
    actionHandler: (BlockedUsersUiAction) -> Unit,
    selectionMode: Boolean,
    selectedUserIds: Set<String>,
    getUserDataFlow: (String) -> Flow<UserInfo?>,
) {
    // The heading is a single item ahead of the users, so it scrolls with them.
    item {
        BlockedUsersHeading()
    }

    items(
        items = userIds,
        key = { it }
    ) { userId ->
        val userData by produceState<UserInfo?>(initialValue = null) {
            getUserDataFlow(userId).collect {
                value = it
            }
        }
        BlockedUsersListItem(
            user = userData,
            checked = if (selectionMode) selectedUserIds.contains(userId) else null,
            onCheckboxClicked = { actionHandler(BlockedUsersUiAction.UserClicked(userId)) },
            modifier = Modifier.fillMaxWidth().animateItem()
        )
    }
}
