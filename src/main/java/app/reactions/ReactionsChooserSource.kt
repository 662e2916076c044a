/*
 * Connects the reaction chooser to the chat events of one local message. subscribeToReactions
 * opens a reader through ChatComponentManager only when a local message ref exists with no
 * originalChatId. Otherwise it calls onSync on the listener at once and returns null.
 * ReactionsListenerBridge forwards each event by posting it on its handler, and close drops the
 * listener so that posts still queued do nothing.
 */
package app.reactions

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.proto.message.UserReaction
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.entities.FullReactionInfo
import app.factory.chat.ChatListener
import subscription.Subscription2
import javax.inject.Inject
import assertions.Assertions

class ReactionsChooserSource @Inject constructor(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatComponentManager,
    private val localMessageRef: LocalMessageRef?
) {
    fun subscribeToReactions(listener: ChatListener): Subscription2? {
        localMessageRef?.let {
            if (it.originalChatId == null) {
                return chatScopeBridge.observeReader(
                    chatRequest,
                    ReactionsListenerBridge(it, listener)
                )
            }
        }
        listener.onSync()
        return null
    }

    private inner class ReactionsListenerBridge(
        private val localRef: LocalMessageRef,
        listener: ChatListener?
    ) : ChatListener, ChatComponentManager.ReaderDelegate {
        private var listener: ChatListener? = listener

        /**
         * The no-argument Handler binds to the looper of the thread that runs
         * subscribeToReactions, and every event is re-posted there.
         */
        private val handler = Handler()

        override fun onMessageReceived(
            serverMessageRef: ServerMessageRef,
            chatMessageId: Long,
            reactions: MutableList<FullReactionInfo>,
            recentUserReactions: Array<UserReaction?>
        ) {
            handler.post {
                listener?.onMessageReceived(
                    serverMessageRef, chatMessageId, reactions, recentUserReactions
                )
            }
        }

        override fun onSync() {
            handler.post { listener?.onSync() }
        }

        override fun openReader(component: ChatComponent2): Subscription2 {
            // When the events source gives no subscription, EMPTY is returned instead of null.
            return component.chatEvents().subscribe(localRef, this) ?: Subscription2.EMPTY
        }

        override fun close() {
            // Because close runs on the handler's looper, no posted callback can be running while
            // listener is cleared, and later callbacks see null.
            Assertions.assertSameLooper(handler.looper, Looper.myLooper())
            listener = null
        }
    }
}
