/*
 * Hands a chat's DeepSyncChatNotificationController to a callback once ChatComponentManager opens
 * a reader for that chat. The callback is wrapped in ComponentListener, which calls it on
 * openReader and drops it on close, so openReader calls after close do nothing.
 */
package com.yandex.messaging.internal.authorized.chat

import subscriptions.Subscription2
import com.yandex.messaging.ChatRequest
import javax.inject.Inject
import notifications.DeepSyncChatNotificationController

class ChatNotificationSubscriber @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
) {
    fun subscribe(
        chatRequest: ChatRequest,
        listener: (
            chatController: DeepSyncChatNotificationController,
        ) -> Unit,
    ): Subscription2 {
        return chatScopeBridge.observeReader(
            chatRequest = chatRequest,
            delegate = ComponentListener(listener),
        )
    }

    private class ComponentListener(
        private var listener: ((DeepSyncChatNotificationController) -> Unit)?,
    ) : ChatComponentManager.ReaderDelegate {

        override fun openReader(
            component: ChatComponent2,
        ): Subscription2 {
            listener?.invoke(component.deepSyncChatNotificationController())

            // Nothing is held open here, so the reader is given Subscription2.NULL to dispose.
            return Subscription2.NULL
        }

        override fun close() {
            listener = null
        }
    }
}
