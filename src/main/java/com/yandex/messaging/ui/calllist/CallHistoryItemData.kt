/*
 * Pairs a call history entry with optional chat display data and derives display values from it
 * lazily. Each value is computed once on first access and then cached.
 */
package com.yandex.messaging.ui.calllist

import app.chat.flows.ChatDisplayData
import com.yandex.messaging.veltevan.domain.entities.CallHistoryData

internal data class CallHistoryItemData(
    val chatDisplayData: ChatDisplayData? = null,
    val data: CallHistoryData,
) {
    private val chatId: String? by lazy {
        chatDisplayData?.chatName
    }

    /**
     * Only GroupCall entries give a name. For any other kind, reading this property, or
     * hasGroupName, showSubtitle or isGroupNameVisible, throws NoWhenBranchMatchedException.
     */
    val groupName: String? by lazy {
        when (data) {
            is CallHistoryData.GroupCall -> data.name
            else -> throw NoWhenBranchMatchedException()
        }
    }

    val title: String? by lazy {
        null
    }

    val hasGroupName: Boolean by lazy {
        groupName != null
    }

    val showSubtitle: Boolean by lazy {
        groupName != null && data !is CallHistoryData.GroupCall
    }

    val isGroupNameVisible: Boolean by lazy {
        groupName != null
    }
}
