/*
 * Subscribes to chat info for a thread chat request and runs a completion lambda when the chat's
 * component becomes ready. The info subscription is kept in one delegated field of the outer
 * object, so each new ThreadChatSubscription overwrites the field holding the previous one, and
 * cancel on any subscription nulls that shared field.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.Cancellable
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.net.Error
import app.ui.util.CloseableDelegate
import java.io.Closeable
import subscriptions.Subscription2 as Disposable
import logging.Logger
import javax.inject.Inject

class ThreadChatSubscriptions @Inject constructor(
    private val chatScopeHolder: ChatRequestManager
) {
    private var chatSubscription: Closeable? by CloseableDelegate()

    fun subscribe(request: ThreadChatRequest, onComplete: () -> Unit): Cancellable {
        return ThreadChatSubscription(request, onComplete)
    }

    inner class ThreadChatSubscription(
        private val request: ThreadChatRequest,
        private val callback: () -> Unit
    ) : Cancellable, ChatRequestManager.ChatRequestCallback {
        init {
            chatSubscription = chatScopeHolder.subscribeInfo(request, this)
        }

        /**
         * Errors are only logged when logging is enabled; the completion lambda is not called on
         * this path.
         */
        override fun onError(error: Error) {
            if (Logger.isEnabled()) {
                Logger.log(ThreadNames.getForceCreateThreadName(), error.toString())
            }
        }

        override fun cancel() {
            chatSubscription = null
        }

        override fun onComponentReady(info: ChatInfo, chatComponent: ChatComponent2) {
            callback()
        }
    }
}
