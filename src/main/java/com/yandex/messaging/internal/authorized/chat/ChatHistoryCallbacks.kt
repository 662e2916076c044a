package com.yandex.messaging.internal.authorized.chat

import android.os.Looper
import app.alice.encoding.Connection
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat

/**
 * Loads one range of this chat's history from the server and hands the answer to a listener.
 * Written from its callers: ChatHandlerFactory builds it, ServerMessageLoader's preloaders call
 * [loadRange] and implement [MessagesPrefetchListener].
 */
class ChatHistoryCallbacks(
    private val chatInfoSource: ChatInfoSource,
    private val connection: Connection,
    looper: Looper,
    cacheStorage: MessengerCacheStorage,
    persistentChat: PersistentChat,
    private val maxLinesProvider: MaxVisibleLinesProvider,
    private val reporter: AppMetricaReporter,
) {

    interface MessagesPrefetchListener {
        fun onError()

        fun onHistoryLoaded(chat: ChatHistoryResponse)
    }

    /**
     * Asks for the range's messages as a [PagedResult] page of twice the visible lines; the anchor
     * [time] is inside the range already. A failed or empty answer reaches [MessagesPrefetchListener.onError].
     */
    fun loadRange(range: MessagesRange, time: Long?, listener: MessagesPrefetchListener): Cancellable =
        connection.open(object : PagedResult(
            chatInfoSource.chatId,
            range,
            chatInfoSource.inviteHash,
            chatInfoSource.getChatType(),
            maxLinesProvider.getMaxLines() * 2L,
            reporter,
        ) {
            override fun onResponse(response: HistoryResponse) {
                val chat = toChatHistory(response)
                if (chat == null) listener.onError() else listener.onHistoryLoaded(chat)
            }
        })
}
