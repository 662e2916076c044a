/*
 * Renders the call list screen in Compose. It gets a CallListViewModel from the factory provided
 * through LocalViewModelFactoryProvider and collects its UI state in a lifecycle-aware way. User
 * events reach the view model as CallListUiAction values through onAction. The center area depends
 * on the calls state: a skeleton while loading, an error view with retry, a lazy list of groups,
 * or an empty state, each below the same row of top buttons. The string keys of the visible list
 * items are passed to setSelectedIds whenever they change, and a Load action is sent when the
 * screen enters composition.
 */
package com.yandex.messaging.ui.calllist

import chat.creation.dialog.TelemessengerCreationFab as CreationFab
import app.colors.DsTheme2
import injection3.LocalViewModelFactoryProvider
import com.yandex.messaging.ui.main.VeltevanMainScaffoldContent
import com.yandex.messaging.ui.main.call.VeltevanMainButtonsContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun CallListScreen(
    modifier: Modifier = Modifier,
    viewModel: CallListViewModel = run {
        // The !! throws if no factory was provided higher in the composition, so this screen needs
        // a provider above it.
        val factory = LocalViewModelFactoryProvider.current!!
        viewModel { factory.create(CallListViewModel::class.java) }
    },
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // derivedStateOf reads layoutInfo, so the key list is recomputed as the list scrolls or
    // relayouts.
    val visibleRetryIds by remember {
        derivedStateOf { listState.collectStringKeys() }
    }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val onAction = viewModel::onAction

    // The effect restarts only when the new key list is not equal to the previous one, so a scroll
    // that leaves the same keyed items visible does not call setSelectedIds again.
    LaunchedEffect(visibleRetryIds) {
        viewModel.setSelectedIds(visibleRetryIds)
    }

    // Bound references to the same function on the same receiver are equal, so Load is sent once
    // per view model instance rather than on every recomposition.
    LaunchedEffect(onAction) {
        onAction(CallListUiAction.Load)
    }

    VeltevanMainScaffoldContent(
        modifier = modifier.fillMaxSize(),
        topContent = {},
        bottomContent = {
            CreationFab(onClick = {
                onAction(CallListUiAction.OpenDialpad)
            })
        },
        centerContent = {
            val callListTopControl: @Composable () -> Unit = {
                VeltevanMainButtonsContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = DsTheme2.spacing.m,
                            start = DsTheme2.spacing.m,
                            end = DsTheme2.spacing.m,
                        ),
                    enabled = uiState.scheduleButtonEnabled,
                    onConnectClick = { onAction(CallListUiAction.JoinClick) },
                    onNewCallClick = { onAction(CallListUiAction.NewMeetingClick) },
                    onScheduleClick = { onAction(CallListUiAction.ScheduleClick) },
                )
            }

            when (val state = uiState.calls) {
                is CallListState.LoadingState -> {
                    Column {
                        callListTopControl()
                        CallHistorySkeleton()
                    }
                }

                is CallListState.CallListError -> {
                    // fillMaxSize gives the column a fixed height, so weight(1f) can stretch the
                    // error view over the space left below the buttons.
                    Column(modifier = Modifier.fillMaxSize()) {
                        callListTopControl()
                        CallHistoryErrorState(
                            error = state,
                            onRetryClick = { onAction(CallListUiAction.Load) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }

                is CallListState.CallListItems -> {
                    // A loaded but empty group list shows the empty state instead of a list with
                    // only the buttons.
                    if (state.groups.isNotEmpty()) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The buttons are the first lazy item, so they scroll away with the
                            // history instead of staying pinned.
                            item {
                                callListTopControl()
                            }

                            // Strings are resolved with the Android context captured above,
                            // because the list content has no context of its own.
                            callHistoryListContent(
                                calls = state.groups,
                                onCallClick = { item ->
                                    onAction(CallListUiAction.CallItemClick(item))
                                },
                                onResolveString = { it.resolve(context) },
                            )
                        }
                    } else {
                        Column(modifier = Modifier.fillMaxSize()) {
                            callListTopControl()
                            CallHistoryEmptyState(
                                modifier = Modifier.weight(1f),
                            )
                        }
                    }
                }
            }
        },
    )
}

// Keys of the currently visible list items that are strings.
private fun LazyListState.collectStringKeys(): List<String> {
    // Items whose key is not a String, including null keys, are skipped, and the result is empty
    // when nothing is visible.
    val keys = ArrayList<String>()
    layoutInfo.visibleItemsInfo.forEach { itemInfo ->
        (itemInfo.key as? String)?.let(keys::add)
    }
    return keys
}
