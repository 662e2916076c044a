package com.yandex.messaging.ui.calllist

/**
 * Screen state for the call list: loading, one of two error kinds, or the loaded date groups.
 */
internal sealed interface CallListState {
    data object Loading: CallListState

    sealed interface CallListError: CallListState {
        data object NetworkError: CallListError
        data object NoInternet: CallListError
    }

    data class Items(
        val groups: List<CallHistoryDateGroup>
    ): CallListState
}
