/*
 * Forwards a chat's typing updates to a listener on the subscribing thread. subscribe wraps the
 * listener in a HandlerCallback and registers it with ChatComponentManager.observeReader for the
 * chat request. Once a chat component is available, openReader subscribes the callback to that
 * component's typing tracker. Updates are posted through the callback's Handler, and close clears
 * the listener so queued posts do nothing.
 */
package com.yandex.messaging.internal;

import android.os.Handler;
import android.os.Looper;

import assertions.Assertions;
import subscriptions.Subscription2;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.authorized.chat.TypingTracker;
import com.yandex.messaging.internal.storage.PersistentChat;

import java.util.List;

import javax.inject.Inject;

public class TypingRequester {
    private final ChatComponentManager chatComponentManager;

    public interface Listener {
        void onTyping(List<String> list, PersistentChat persistentChat);
    }

    private class HandlerCallback implements ChatComponentManager.ReaderDelegate, TypingTracker.Listener {
        /**
         * Created together with the callback, so it binds to the looper of the thread calling
         * subscribe; that thread must have a Looper.
         */
        private final Handler handler = new Handler();
        private Listener listener;

        HandlerCallback(Listener listener) {
            this.listener = listener;
        }

        @Override
        public Subscription2 openReader(ChatComponent2 component) {
            return component.typingTracker().subscribe(this);
        }

        // Re-posts typing updates to the thread that created this callback.
        @Override
        public void onTypingChanged(List<String> userIds, PersistentChat chat) {
            handler.post(() -> {
                Listener current = listener;
                if (current != null) {
                    current.onTyping(userIds, chat);
                }
            });
        }

        @Override
        public void close() {
            // Must run on the handler's own looper, so clearing the listener is ordered with the
            // deliveries already queued there.
            Assertions.checkSameLooper(handler.getLooper(), Looper.myLooper());
            listener = null;
        }
    }

    @Inject
    TypingRequester(ChatComponentManager chatRequester) {
        chatComponentManager = chatRequester;
    }

    public Subscription2 subscribe(ChatRequest chatId, Listener listener) {
        return chatComponentManager.observeReader(chatId, new HandlerCallback(listener));
    }
}
