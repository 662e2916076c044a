/*
 * Dagger provider with no dependencies that returns a new ChatInputHeightState on every get().
 */
package com.yandex.messaging.internal.view.chat;

import dagger.internal.Factory;

public final class ChatInputHeightStateFactory implements Factory {

    private static final class Holder {
        /**
         * This instance is created on the first create() call, when Holder is loaded. JVM class
         * initialization makes that creation thread-safe, and every caller shares the one
         * instance.
         */
        static final ChatInputHeightStateFactory INSTANCE = new ChatInputHeightStateFactory();
    }

    public static ChatInputHeightStateFactory create() {
        return Holder.INSTANCE;
    }

    public static ChatInputHeightState newInstance() {
        return new ChatInputHeightState();
    }

    @Override // javax.inject.Provider
    public ChatInputHeightState get() {
        return newInstance();
    }
}
