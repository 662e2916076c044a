/*
 * Dagger provider that builds a new ChatBotDirectiveHandler on each get() call from the
 * ChatRequestActions its single source provider returns. newInstance() does the same for callers
 * that already have a ChatRequestActions.
 */
package com.yandex.messaging.internal.view.chat;

import app.chat.requests2.ChatRequestActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRequestHolderFactory implements Factory {
    private final Provider source;

    private ChatRequestHolderFactory(Provider provider) {
        this.source = provider;
    }

    public static ChatRequestHolderFactory create(Provider provider) {
        return new ChatRequestHolderFactory(provider);
    }

    public static ChatBotDirectiveHandler newInstance(ChatRequestActions chatRequestActions) {
        return new ChatBotDirectiveHandler(chatRequestActions);
    }

    @Override // javax.inject.Provider
    public ChatBotDirectiveHandler get() {
        return newInstance((ChatRequestActions) this.source.get());
    }
}
