/*
 * Forwards a timeline message's pending reactions from a chat-scoped store to a callback. observe
 * opens a reader for the message's chat and hands it a delegate. When the reader opens, the
 * delegate subscribes to the store, keyed by the chat's internal id and the message timestamp.
 * Once the reader is ready, it pushes the current snapshot directly. Store updates are re-posted
 * through a Handler. After close, deliveries are dropped.
 */
package app.di.timeline

import android.os.Handler
import app.factory.chat.ChatCallback
import app.factory.chat.PendingMessageReactions
import app.factory.chat.PendingReactionsStore
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponent
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import subscription.Subscription2
import javax.inject.Inject

class PendingReactionsObservable @Inject constructor(
    private val pendingReactionsStorage: PendingReactionsStore,
    private val chatScopeBridge: ChatComponentManager
) {
    fun observe(ref: ServerMessageRef, listener: ChatCallback): Subscription2 {
        return chatScopeBridge.observeReader(ExistingChat(ref.requiredChatId),
            ChatReactionsSubscription(ref, listener)
        )
    }

    private inner class ChatReactionsSubscription(
        private val ref: ServerMessageRef,
        listener: ChatCallback
    ) : ChatComponentManager.ReaderDelegate, ChatCallback {

        /**
         * Nullable so close() can cut delivery off: a post already queued on the handler finds
         * null and does nothing.
         */
        private var listener: ChatCallback? = listener
        private val handler = Handler()

        override fun close() {
            listener = null
        }

        override fun openReader(component: ChatComponent2): Subscription2 {
            // Keyed by chat internal id plus message timestamp, the same pair onReaderReady reads
            // the current snapshot with.
            return pendingReactionsStorage.subscribe(component.persistentChat().chatInternalId, ref.timestamp, this)
        }

        override fun onReaderReady(reader: ChatComponent) {
            val pending = pendingReactionsStorage.getReactions(reader.database.chatInternalId, ref.timestamp)
            if (pending != null) {
                // Only a non-null snapshot is delivered, and synchronously, unlike store updates,
                // which go through onResult.
                listener?.onResult(pending)
            }
        }

        // Delivers updates on the thread that created this subscription.
        override fun onResult(pending: PendingMessageReactions) {
            handler.post {
                listener?.onResult(pending)
            }
        }
    }

}
