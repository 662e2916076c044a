/*
 * Call list screen state; by default calls are loading, scheduling is enabled, and organizations
 * and the contacts button are hidden.
 */
package com.yandex.messaging.ui.calllist

internal data class CallListUiState(
    val organizationsVisibility: Boolean = false,
    val contactsButtonVisibility: Boolean = false,
    val scheduleButtonEnabled: Boolean = true,
    val calls: CallListState = CallListState.LoadingState,
)
