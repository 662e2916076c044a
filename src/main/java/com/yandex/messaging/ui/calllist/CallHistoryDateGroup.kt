package com.yandex.messaging.ui.calllist

import com.yandex.messaging.ui.calllist.unified.CallHistoryItem
import date.CallDate

/**
 * Call history items that share one date.
 */
data class CallHistoryDateGroup(
    val date: CallDate,
    val items: List<CallHistoryItem>
)
