/*
 * Delivers per-chat recovery and error notifications to a main-thread listener. subscribe wraps
 * the listener in a SubscriptionCallback and passes it to the scheduler's observeComponent. When a
 * component is attached, the callback registers with that component's error notifier for the chat
 * id. Notifications come in on the messenger logic looper and are re-posted through a Handler
 * bound to the subscribing thread.
 */
package com.yandex.messaging.internal;

import android.os.Handler;
import android.os.Looper;

import assertions.Assertions;
import app.common.ThreadUtils;
import subscriptions.Subscription2;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.ErrorNotifier;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class ChatSubscriptions {
    private final UserComponentScheduler scheduler;
    /**
     * The messenger logic looper, which both notification callbacks assert they run on.
     */
    private final Looper looper;

    public interface SubscriptionListener {
        void onComplete();

        void onError();
    }

    private class SubscriptionCallback implements UserComponentScheduler.ComponentObserver, ErrorNotifier.ErrorListener {
        private final String chatId;
        private final Handler handler;
        private SubscriptionListener listener;

        SubscriptionCallback(String chatId, SubscriptionListener listener) {
            // new Handler() binds to the current thread's looper, so construction is pinned to the
            // main thread, where the listener will be called.
            ThreadUtils.requireMainThread();
            this.chatId = chatId;
            this.listener = listener;
            handler = new Handler();
        }

        @Override
        public Subscription2 attach(AuthorizedComponent component) {
            return component.getErrorNotifier().subscribe(chatId, this);
        }

        // Called on the messenger logic thread; the listener is notified on the subscriber's thread.
        @Override
        public void onRecovered() {
            Assertions.checkSameLooper(looper, Looper.myLooper());
            handler.post(() -> {
                // The listener is read when the post runs, so a notification queued before close
                // is dropped.
                SubscriptionListener current = listener;
                if (current != null) {
                    current.onComplete();
                }
            });
        }

        @Override
        public void onError() {
            Assertions.checkSameLooper(looper, Looper.myLooper());
            handler.post(() -> {
                SubscriptionListener current = listener;
                if (current != null) {
                    current.onError();
                }
            });
        }

        @Override
        public void close() {
            // Only clears the listener; it does not unsubscribe from the error notifier.
            listener = null;
        }
    }

    @Inject
    ChatSubscriptions(@Named("messenger_logic") Looper looper, UserComponentScheduler userComponentScheduler) {
        scheduler = userComponentScheduler;
        this.looper = looper;
    }

    public Subscription2 subscribe(String chatId, SubscriptionListener listener) {
        return scheduler.observeComponent(new SubscriptionCallback(chatId, listener));
    }
}
