/*
 * Delivers chat message added and removed events to a listener on the thread that asked for them.
 * createSubscription passes a ListenerBridge to the component manager's observeReader. When a chat
 * component is opened, openReader subscribes the bridge with its role, and the bridge re-posts
 * each event from the logic looper through its Handler. After close, the listener is dropped, so
 * events already queued deliver nothing.
 */
package com.yandex.messaging.internal

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import dagger.Lazy
import disposable.Subscription2
import javax.inject.Inject
import javax.inject.Named
import debug.Assertions

class ChatSubscriptionFactory2 @Inject constructor(
    @Named("messenger_logic")
    private val logicLooper: Lazy<Looper>,
    private val chatScopeBridge: ChatComponentManager
) {
    interface ChatEventListener {
        fun onMessageAdded(guid: String)
        fun onMessageRemoved(guid: String)
    }

    fun createSubscription(listener: ChatEventListener, request: ChatRequest, role: ChatRole): Subscription2 {
        return chatScopeBridge.observeReader(
            request,
            ListenerBridge(listener, role)
        )
    }

    // Receives events on the logic thread and forwards them to the thread that created the bridge.
    private inner class ListenerBridge(
        private var listener: ChatEventListener?,
        private val role: ChatRole,
    ) : ChatComponentManager.ReaderDelegate, ChatEventDispatcher.Listener {
        /**
         * The no-argument Handler binds to the looper of the thread calling createSubscription, so
         * that thread must have a looper.
         */
        private val handler = Handler()

        private fun notifyAdded(guid: String) {
            listener?.onMessageAdded(guid)
        }

        private fun notifyRemoved(guid: String) {
            listener?.onMessageRemoved(guid)
        }

        override fun onAdded(guid: String) {
            // Events must arrive on the logic looper; posting moves the listener call to the
            // creating thread.
            Assertions.assertSame(logicLooper.get(), Looper.myLooper())
            handler.post { notifyAdded(guid) }
        }

        override fun onRemoved(guid: String) {
            Assertions.assertSame(logicLooper.get(), Looper.myLooper())
            handler.post { notifyRemoved(guid) }
        }

        override fun close() {
            // Pending posts are not removed; their null-safe calls simply skip once the listener
            // is cleared.
            listener = null
        }

        override fun openReader(component: ChatComponent2): Subscription2 {
            Assertions.assertSame(logicLooper.get(), Looper.myLooper())
            return component.networkSettings().subscribe(role, this)
        }
    }
}
