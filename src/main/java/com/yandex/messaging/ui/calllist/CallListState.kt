/*
 * Models what the call list shows: loading, one of two errors grouped under CallListError, or the
 * loaded call history grouped by date.
 */
package com.yandex.messaging.ui.calllist

internal sealed interface CallListState {
    data object LoadingState: CallListState

    sealed interface CallListError: CallListState {
        data object NetworkErrorState: CallListError
        data object NoInternetState: CallListError
    }

    data class CallListItems(
        val groups: List<CallHistoryDateGroup>
    ): CallListState
}
