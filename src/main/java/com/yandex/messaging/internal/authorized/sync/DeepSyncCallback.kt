/*
 * Handles one half of a deep sync. It builds a timestamps-only history request, and on success
 * copies each returned chat's last and minimum message timestamps into that chat's message editor.
 * Then it reports completion to DeepMessageSync with its threads flag.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.MessageDataFilter
import com.yandex.messaging.core.net.entities.proto.OnlyTimestampsHistoryResponse
import com.yandex.messaging.internal.net.OnlyTimestampsHistoryHandler

internal class DeepSyncCallback(
    private val isThreads: Boolean,
    private val deepMessageSync: DeepMessageSync
) : OnlyTimestampsHistoryHandler() {
    override fun onSuccess(response: OnlyTimestampsHistoryResponse) {
        // A null chats array counts as empty and null entries are skipped, so completion is still
        // reported.
        val nnChats = response.chats ?: arrayOf()
        for (syncChat in nnChats.filterNotNull()) {
            // Chats without a component here are skipped through the safe calls below.
            val scope = deepMessageSync.chatScopeHolder.getChatComponentById(syncChat.chatId)
            scope?.messageEditor()?.updateTimestamps(syncChat.lastMessageTimestamp, syncChat.minMessageTimestamp, null)
        }
        deepMessageSync.onSyncFinished(isThreads)
    }

    override fun create(chatLimit: Int, threadsLimit: Int): HistoryRequest = HistoryRequest().apply {
        maxTimestamp = Long.MAX_VALUE
        limit = 1
        messageDataFilter = MessageDataFilter().apply {
            onlyTimestamps = true
        }
        threads = isThreads
        // This relies on the filter assigned a few lines above, so the two assignments must stay
        // in this order.
        messageDataFilter.dropPayload = true
        commonFields = CommonRequestFields(threadsLimit > 0, chatLimit)
    }
}
