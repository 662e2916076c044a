/*
 * Approves one persistent chat, either only locally or by sending a chat approval message over the
 * socket connection. Both paths record approval by marking the chat hidden in the cache storage.
 * Construction and sendApproval are asserted to run on the messenger logic looper. pendingCall
 * holds the in-flight request, so overlapping sends share it.
 */
package app.messaging.factory

import android.os.Looper
import app.alice.encoding.Connection
import app.util.Assertions
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ChatApproval
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.internal.net.PushMessageHandler
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import javax.inject.Named

class ChatApprovalSender @Inject constructor(
    private val persistentChat: PersistentChat,
    private val socketConnection: Connection,
    @Named("messenger_logic") private val logicLooper: Looper,
    private val cacheStorage: MessengerCacheStorage,
) {

    private var pendingCall: Cancellable? = null

    init {
        Assertions.assertEquals(logicLooper, Looper.myLooper())
    }

    /**
     * This only updates local storage and sends nothing.
     */
    fun approve() {
        markChatApproved()
    }

    private fun markChatApproved() {
        // The transaction is closed by use after syncAll, so the hidden flag is written as one
        // unit.
        cacheStorage.beginTransaction().use {
            it.setChatHidden(persistentChat.chatId, true)
            it.syncAll()
        }
    }

    fun sendApproval(complete: Runnable): Cancellable {
        Assertions.assertEquals(logicLooper, Looper.myLooper())
        // When a send is already in flight, its Cancellable is returned at once. The complete
        // passed by this later call is never run.
        pendingCall?.apply { return this }
        return socketConnection.open(object : PushMessageHandler() {
            public override fun buildClientMessage(): ClientMessage {
                return ClientMessage(
                    chatApproval = ChatApproval().apply { chatId = persistentChat.chatId })
            }

            override fun onSuccess(response: PostMessageResponse) {
                // The callback runs before the cache is marked. pendingCall is then cleared so a
                // later call opens a new request.
                complete.run()
                markChatApproved()
                pendingCall = null
            }
        }).also { pendingCall = it }
    }
}
