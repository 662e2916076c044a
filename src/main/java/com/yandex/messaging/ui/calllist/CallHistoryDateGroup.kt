/*
 * Groups call history entries under the single date key they share.
 */
package com.yandex.messaging.ui.calllist

import date.DateKey

internal data class CallHistoryDateGroup(
    val date: DateKey,
    val items: List<CallHistoryItemData>
)
