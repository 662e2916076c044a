/*
 * Resets the chat's thread routing and fetches a server message through the pinned messages
 * handler, finishing when the fetch reports back. On failure it tells the weakly held callback
 * whether the cause was NoInternetException. If the callback's owner has been collected, nothing
 * is notified. The fetch subscription is kept so that cancel can stop it.
 */
package com.yandex.messaging.internal.actions

import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.net.NoInternetException
import analytics.NavigationSource
import java.lang.ref.WeakReference

internal class ServerMessageFetchAction(
    chatRequest: ChatRequest,
    private val onFail: WeakReference<(Boolean) -> Unit?>,
    private val messageRef: ServerMessageRef? = null,
    private val source: NavigationSource
) : ChatAction(chatRequest) {

    private var subscription: Cancellable? = null

    override fun cancel() {
        super.cancel()
        // The subscription is nulled after cancelling, so a repeated cancel has nothing left to
        // stop.
        subscription?.cancel()
        subscription = null
    }

    override fun isSameChatAction(action: Action2): Boolean {
        // Two fetches count as the same only when both are ServerMessageFetchAction with equal
        // chat requests. The message ref and source are ignored.
        return when (action) {
            is ServerMessageFetchAction -> action.request() == chatRequest
            else -> false
        }
    }

    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        chatComponent.threadRouter.reset()
        subscription = chatComponent.pinnedMessages().fetchMessage(messageRef, source) { result ->
            if (result.isFailure) {
                // Receives false for any other failure, such as a server error.
                onFail.get()?.invoke((result.exceptionOrNull() is NoInternetException))
            }
            finish()
        }
    }
}
