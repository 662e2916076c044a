/*
 * Subscribes a MessageListener to message updates for one chat. subscribe() wraps the listener in
 * a ListenerRelay and registers it with ChatComponentManager.observeReader for the request. The
 * relay's openReader then attaches the relay to the given chat component's notifier. Each
 * onViewChanged update is reposted through the relay's Handler, and closing the relay drops its
 * listener.
 */
package com.yandex.messaging.internal.view.chat;

import android.os.Handler;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.authorized.chat.ServerMessageRefObserver;
import subscriptions.Subscription2;

import javax.inject.Inject;

public class ChatSubscriptionManager {
    private final ChatComponentManager chatController;

    public interface MessageListener {
        void onMessage(MessageRefPair messageRefPair);
    }

    private class ListenerRelay implements ChatComponentManager.ReaderDelegate, ServerMessageRefObserver.ViewListener {
        private MessageListener listener;
        /**
         * The no-argument Handler binds to the Looper of the thread that builds the relay, which
         * is the thread calling subscribe(). That thread needs a Looper, or construction throws.
         */
        private final Handler handler = new Handler();

        private ListenerRelay(MessageListener messageListener) {
            this.listener = messageListener;
        }

        @Override
        public void close() {
            this.listener = null;
        }

        @Override // com.yandex.messaging.internal.authorized.chat.ChatComponentManager.ReaderDelegate
        public Subscription2 openReader(ChatComponent2 chatComponent2) {
            // The relay registers itself as the observer, so its onViewChanged receives this
            // component's updates.
            return chatComponent2.chatNotifier().observe(this);
        }

        @Override // com.yandex.messaging.internal.authorized.chat.ServerMessageRefObserver.ViewListener
        public void onViewChanged(MessageRefPair messageRefPair) {
            // Delivered on the handler's thread; skipped if the relay was closed meanwhile.
            this.handler.post(() -> {
                MessageListener listener = this.listener;
                if (listener != null) {
                    listener.onMessage(messageRefPair);
                }
            });
        }
    }

    @Inject
    public ChatSubscriptionManager(ChatComponentManager chatComponentManager) {
        this.chatController = chatComponentManager;
    }

    public Subscription2 subscribe(MessageListener messageListener, ChatRequest chatRequest) {
        return this.chatController.observeReader(chatRequest, new ListenerRelay(messageListener));
    }
}
