/*
 * Dagger provider returning a new ChatTitleHolder on every get(). create() always returns one
 * shared factory instance, held by the lazily loaded Holder class.
 */
package com.yandex.messaging.internal.view.chat;

import dagger.internal.Factory;

public final class ChatTitleHolderFactory implements Factory {

    private static final class Holder {
        static final ChatTitleHolderFactory INSTANCE = new ChatTitleHolderFactory();
    }

    public static ChatTitleHolderFactory create() {
        return Holder.INSTANCE;
    }

    public static ChatTitleHolder newInstance() {
        return new ChatTitleHolder();
    }

    @Override // javax.inject.Provider
    public ChatTitleHolder get() {
        return newInstance();
    }
}
