/*
 * Relays ready notifications from a ListenerRegistry on the messenger logic looper to a callback
 * on the main thread. Each subscription is created and closed on the main thread. It attaches to
 * the registry by posting to the logic looper, and it posts back to the main thread to deliver
 * onReady.
 */
package com.yandex.messaging.internal;

import android.os.Handler;
import android.os.Looper;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

import checks.Assertions;
import subscriptions.Subscription2;
import app.common.ThreadUtils;

public class MessengerLogicBridge {

    /**
     * A Dagger Lazy, so the registry is only obtained inside attach, on the logic looper.
     */
    private final Lazy<ListenerRegistry> logicFactory;
    private final Looper looper;

    @Inject
    public MessengerLogicBridge(Lazy<ListenerRegistry> logicFactory, @Named("messenger_logic") Looper looper) {
        this.logicFactory = logicFactory;
        this.looper = looper;
    }

    public Subscription2 subscribe(ReadyCallback callback) {
        return new BridgeSubscription(callback);
    }

    private class BridgeSubscription implements ListenerRegistry.ReadyListener, Subscription2 {

        private ReadyCallback callback;
        private Subscription2 subscription;

        private final Handler mainHandler;
        private final Handler logicHandler;

        BridgeSubscription(ReadyCallback callback) {
            ThreadUtils.requireMainThread();
            this.callback = callback;

            // A no-argument Handler binds to the calling thread's looper, which the check above
            // requires to be the main thread.
            mainHandler = new Handler();
            logicHandler = new Handler(looper);
            logicHandler.post(() -> attach());
        }

        private void unsubscribe() {
            Assertions.assertSame(looper, Looper.myLooper());
            if (subscription != null) {
                subscription.close();
                subscription = null;
            }
        }

        private void attach() {
            Assertions.assertSame(looper, Looper.myLooper());
            Assertions.assertNull(subscription);

            subscription = logicFactory.get().subscribe(this);
        }

        @Override
        public void onReady() {
            Assertions.assertSame(looper, Looper.myLooper());
            // Checks callback again on the main thread because close may have cleared it after
            // this post.
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onReady();
                }
            });
        }

        @Override
        public void close() {
            ThreadUtils.requireMainThread();

            callback = null;
            // Posts through the same logicHandler as attach, so a queued attach always runs before
            // this unsubscribe.
            logicHandler.post(this::unsubscribe);
        }
    }

    public interface ReadyCallback {
        void onReady();
    }
}
