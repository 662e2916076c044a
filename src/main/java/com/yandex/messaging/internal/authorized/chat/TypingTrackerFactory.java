/*
 * Builds TypingTracker instances for the dependency graph. create() stores providers of the chat's
 * PersistentChat, a Handler and a TimeProvider, and get() resolves all three and constructs a new
 * TypingTracker through newInstance() on each call.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.common.TimeProvider;

import android.os.Handler;

import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TypingTrackerFactory implements Factory<TypingTracker> {
    private final Provider<PersistentChat> chatStorageProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<TimeProvider> clockProvider;

    private TypingTrackerFactory(
            Provider<PersistentChat> chatStorageProvider,
            Provider<Handler> handlerProvider,
            Provider<TimeProvider> clockProvider) {

        this.chatStorageProvider = chatStorageProvider;
        this.handlerProvider = handlerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public TypingTracker get() {
        return newInstance(chatStorageProvider.get(), handlerProvider.get(), clockProvider.get());
    }

    public static TypingTrackerFactory create(
            Provider<PersistentChat> chatStorageProvider,
            Provider<Handler> handlerProvider,
            Provider<TimeProvider> clockProvider) {
        return new TypingTrackerFactory(chatStorageProvider, handlerProvider, clockProvider);
    }

    /**
     * Reaches the package-private TypingTracker constructor from the same package; the handler
     * must be the one whose looper callers run on.
     */
    public static TypingTracker newInstance(
            PersistentChat chatStorage, Handler handler, TimeProvider clock) {
        return new TypingTracker(chatStorage, handler, clock);
    }
}
