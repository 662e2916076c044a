package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.internal.net.HistoryHandler
import com.yandex.messaging.internal.storage.MessagesRange

/**
 * One history page request for a range of a chat. Written from its caller (HistoryLoader, which
 * overrides [onResponse] and [createRequest]): every answer, a failed one too, reaches
 * [onResponse]; [toChatHistory] picks this chat out of it.
 */
abstract class PagedResult(
    private val chatId: String,
    private val range: MessagesRange,
    private val inviteHash: String?,
    chatType: Int,
    private val limit: Long,
    reporter: AppMetricaReporter,
) : HistoryHandler() {

    override fun create(attempt: Int, requestId: Int): HistoryRequest = createRequest(attempt, requestId)

    open fun createRequest(historyChunkSize: Int, historyChunksToLoad: Int): HistoryRequest =
        HistoryRequest().apply {
            chatId = this@PagedResult.chatId
            inviteHash = this@PagedResult.inviteHash
            minTimestamp = range.end
            maxTimestamp = if (range.loadingType == MessagesRange.LoadingType.FromOldest) Long.MAX_VALUE else range.start + 1
            limit = this@PagedResult.limit
        }

    open fun onResponse(response: HistoryResponse) {
    }

    override fun onSuccess(response: HistoryResponse) {
        onResponse(response)
    }

    override fun onFailure(response: HistoryResponse) {
        onResponse(response)
    }

    fun toChatHistory(response: HistoryResponse): ChatHistoryResponse? =
        response.chats?.firstOrNull { it?.chatId == chatId }
}
