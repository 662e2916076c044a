/*
 * Lets a caller watch one message, given by a local ref, and receive a MessageMenuState each time
 * it is notified. subscribe must run on the messenger_logic Looper, and it creates an inner
 * subscription that registers with ChatMessages. On each notification, the ref is resolved to a
 * server ref through MessageTextResolver and turned into a menu state by TimelineMessageFactory,
 * which is then passed to the listener. Closing unregisters and drops the listener.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.os.Looper;

import asserts.Assertions;

import com.yandex.messaging.internal.Invoker;
import com.yandex.messaging.internal.LocalMessageRef;
import com.yandex.messaging.internal.MessageMenuState;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

public class MessageSubscriber {

    /**
     * Resolved on first use, and every thread check compares it with the calling thread's Looper.
     */
    private final Lazy<Looper> looperLazy;

    private final MessageTextResolver storage;

    private final ChatMessages subscriptions;

    private final TimelineMessageFactory mapper;

    public interface MessageListener {
        void onMessage(MessageMenuState message);
    }

    @Inject
    MessageSubscriber(
            @Named("messenger_logic") Lazy<Looper> looperLazy,
            MessageTextResolver storage,
            ChatMessages subscriptions,
            TimelineMessageFactory mapper) {
        this.looperLazy = looperLazy;
        this.storage = storage;
        this.subscriptions = subscriptions;
        this.mapper = mapper;
    }

    public subscriptions.Subscription2 subscribe(MessageListener listener, LocalMessageRef ref) {
        // Asserts that subscribe runs on the messenger_logic Looper before anything is registered.
        Assertions.assertSameLooper(looperLazy.get(), Looper.myLooper());
        return new Subscription(listener, ref);
    }

    private final class Subscription implements subscriptions.Subscription2, ChatMessages.MessageListener {

        private LocalMessageRef ref;

        private MessageListener callback;

        private subscriptions.Subscription2 subscription;

        private Subscription(MessageListener listener, LocalMessageRef ref) {
            this.callback = listener;
            this.ref = ref;
            // Registration happens inside the constructor, so the subscription is live as soon as
            // subscribe returns.
            subscription = subscriptions.subscribe(this, ref);
        }

        @Override
        public void close() {
            Assertions.assertSameLooper(looperLazy.get(), Looper.myLooper());
            // The null check makes close repeatable: a second close skips the inner close and
            // clears the callback again.
            if (subscription != null) {
                subscription.close();
                subscription = null;
            }
            // With the callback cleared, onMessage ignores any notification that arrives after
            // close.
            callback = null;
        }

        @Override
        public void onMessage(Invoker invoker) {
            Assertions.assertSameLooper(looperLazy.get(), Looper.myLooper());
            if (callback != null) {
                // The server ref is resolved on every notification rather than stored, so it
                // reflects storage at that moment.
                MessageMenuState menu = mapper.buildMessageUpdateFromRef(storage.resolveServerRef(ref), invoker);
                callback.onMessage(menu);
            }
        }
    }
}
