/*
 * Declares the navigation events the call list view model emits. The object events carry nothing,
 * while StartMeeting carries the meeting parameters and OpenCallInfo carries the call history
 * entry to open.
 */
package com.yandex.messaging.ui.calllist

import com.yandex.messaging.veltevan.domain.entities.CallHistoryData
import com.yandex.messaging.veltevan.domain.entities.CreateMeetingParams

/**
 * One-shot navigation events of the call list, routed by CallListFragment.
 */
internal sealed interface ChatScopeBridge {
    data object OpenChannelCreation : ChatScopeBridge
    data object OpenJoinLink : ChatScopeBridge
    data object Back : ChatScopeBridge

    data class StartMeeting(val meeting: CreateMeetingParams) : ChatScopeBridge
    data object OpenContacts : ChatScopeBridge
    data class OpenCallInfo(val call: CallHistoryData) : ChatScopeBridge
}
