/*
 * Asks the server to clear the user's history of one chat. Once the server answers with a
 * timestamp and sequence number, it moves the chat's local read marker and counters up to that
 * point inside one cache transaction. clearHistory returns the Cancellable from opening the socket
 * request. The local update runs only from onSuccess, so nothing local changes until the server
 * confirms the request.
 */
package chat.messageops

import app.alice.encoding.Connection
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClearUserHistory
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.internal.net.PushMessageHandler
import com.yandex.messaging.internal.storage.ChatStorage
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import debug.Assertions
import javax.inject.Inject

internal class ClearHistoryRequest @Inject constructor(
    private val persistentChat: PersistentChat,
    private val socketConnection: Connection,
    private val cacheStorage: MessengerCacheStorage
){
    fun clearHistory(): Cancellable =
        socketConnection.open(object : PushMessageHandler() {
            override fun buildClientMessage() =
                ClientMessage(
                    clearUserHistory = ClearUserHistory(persistentChat.chatId)
                )

            override fun onSuccess(response: PostMessageResponse) {
                super.onSuccess(response)
                val timestampInfo = response.messageInfo
                // A missing messageInfo trips this assertion, but the let below then skips the
                // local step, so local state stays untouched.
                Assertions.assertTrue(timestampInfo != null) { "timestamp should be defined for correct clearing chat's messages" }
                timestampInfo?.let {
                    clearLocalHistory(it.timestamp, it.seqNo)
                }
            }
        })

    /**
     * Both writes run in one transaction, so the read marker and counters are committed together
     * or not at all.
     */
    fun clearLocalHistory(timestamp: Long, seqNo: Long) {
        val chatInternalId = persistentChat.chatInternalId
        cacheStorage.runInTransactionForResult { transaction ->
            clearLocalHistoryInTransaction(timestamp, chatInternalId, seqNo, transaction)
        }
    }

    private fun clearLocalHistoryInTransaction(timestamp: Long, chatInternalId: Long, seqNo: Long, transaction: ChatStorage) {
        transaction.updateChatReadMarker(persistentChat.chatInternalId, timestamp)
        transaction.updateChatCounters(chatInternalId, timestamp, seqNo)
    }
}
