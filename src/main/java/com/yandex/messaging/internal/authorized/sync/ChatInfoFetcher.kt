/*
 * Loads chat histories for a set of chat ids with a single getChatInfo request on the IO
 * dispatcher.
 */
package com.yandex.messaging.internal.authorized.sync

import app.factories.CoroutineDispatchers
import com.yandex.messaging.core.net.entities.GetChatInfoData
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.getChatInfo
import javax.inject.Inject

internal class ChatInfoFetcher @Inject constructor(
    private val apiCalls: MessagingApi,
    private val dispatchers: CoroutineDispatchers
) {
    suspend fun fetchChats(chatIds: Set<String>): List<ChatHistoryResponse>? {
        // Empty input returns null without a network call, and a failed request also yields null,
        // so null can mean either.
        if (chatIds.isEmpty()) return null
        val array = chatIds.toTypedArray()
        return apiCalls.getChatInfo(dispatchers.io(), *array).valueOrNull?.chats
    }
}
