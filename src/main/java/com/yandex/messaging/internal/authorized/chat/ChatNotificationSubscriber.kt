package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import javax.inject.Inject
import notifications.DeepSyncChatNotificationController

/**
 * Hands the chat's notification controller to the listener each time a reader opens for the chat.
 */
class ChatNotificationSubscriber @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
) {
    fun subscribe(
        chatRequest: ChatRequest,
        listener: (
            chatController: DeepSyncChatNotificationController,
        ) -> Unit,
    ): Cancellable {
        return chatScopeBridge.observeReader(
            internal = chatRequest,
            listener = ComponentListener(listener),
        )
    }

    private class ComponentListener(
        private var listener: ((DeepSyncChatNotificationController) -> Unit)?,
    ) : ChatComponentManager.ReaderDelegate {

        override fun openReader(
            component: ChatComponent2,
        ): Cancellable {
            listener?.invoke(component.deepSyncChatNotificationController)

            // Nothing of its own is held open, so there is nothing for the bridge to cancel.
            return Cancellable.NULL
        }

        override fun close() {
            // Clearing the listener stops any later openReader from calling it and releases the
            // captured lambda.
            listener = null
        }
    }
}
