/*
 * Shows the blocked-users settings screen. The public composable gets a BlockedUsersViewModel from
 * the factory provider and collects its uiState. It also turns the view model's navigation events
 * into router back presses. It then passes state, dispatch and the user-info lookup to the private
 * stateless overload. That overload lays out a Scaffold with the top bar and picks the body from
 * the state variant. User actions go back through viewModel::dispatch.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import blockedusers.BlockedUsersUiState
import blockedusers.BlockedUsersViewModel
import compose.CompositionLocals.localMessengerActivityComponent as LocalMessengerActivity
import injection3.LocalViewModelFactoryProvider
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.flow.Flow
import ui.common.ObserveAsEvents
import users.UserInfo

@Composable
internal fun BlockedUsersScreen(
    modifier: Modifier = Modifier,
    // Created through the messenger's view model factory.
    viewModel: BlockedUsersViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
        viewModel { factory.create(BlockedUsersViewModel::class.java) }
    },
) {
    // Assumes the composition local holds a MessengerActivityComponent; any other value fails the
    // cast with ClassCastException.
    val navigator = (LocalMessengerActivity.current as MessengerActivityComponent).router()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates stop while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Events are handled once as they arrive, not kept as state. NavigateBack is the only
    // navigation case and maps to the router's back press.
    ObserveAsEvents(viewModel.events) {
        when (it) {
            is BlockedUsersNavigation.NavigateBack -> navigator.onBackPressed()
        }
    }

    // Overload resolution picks the private stateless version, because the arguments are uiState,
    // onAction and observeUserInfo.
    BlockedUsersScreen(
        uiState = uiState,
        onAction = viewModel::dispatch,
        observeUserInfo = viewModel::observeUserInfo,
        modifier = modifier,
    )
}

@Composable
private fun BlockedUsersScreen(
    uiState: BlockedUsersUiState,
    onAction: (BlockedUsersUiAction) -> Unit,
    observeUserInfo: (String) -> Flow<UserInfo>,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier,
        topBar = {
            BlockedUsersTopBar(uiState, onAction)
        }
    ) { insets ->
        Box(Modifier.padding(insets)) {
            when (uiState) {
                // Initial leaves the body blank, but the Scaffold still draws the top bar.
                BlockedUsersUiState.Initial -> Unit
                // Empty shows the empty-list view, while Loaded passes ids, selection and the
                // per-user info flow to the list.
                BlockedUsersUiState.Empty -> BlockedUsersEmptyList()
                is BlockedUsersUiState.Loaded -> BlockedUsersList(
                    userIds = uiState.userIds,
                    selectedUserIds = uiState.selectedUsersIds,
                    selectionMode = uiState.selectAll,
                    actionHandler = onAction,
                    getUserDataFlow = observeUserInfo,
                )
            }
        }
    }
}
