/*
 * The paired actions JoinClick and TypenameObjectPayload, NewMeetingClick and NewCall, and
 * ScheduleClick and ScheduleCall each lead to the same event in CallListViewModel.onAction.
 */
package com.yandex.messaging.ui.calllist

/**
 * What the call list screens send to CallListViewModel.onAction.
 */
internal sealed interface CallListUiAction {
    data object Load : CallListUiAction
    data object OpenDialpad : CallListUiAction
    data object JoinClick : CallListUiAction
    data object NewMeetingClick : CallListUiAction
    data object ScheduleClick : CallListUiAction
    data class CallItemClick(val item: CallHistoryItemData) : CallListUiAction
    data object NewCall : CallListUiAction
    data object ScheduleCall : CallListUiAction
    data object TypenameObjectPayload : CallListUiAction
}
