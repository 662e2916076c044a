/*
 * Dagger provider that builds a new BotRequestDirectiveHandler on each get() call from the
 * ChatActions its single provider returns. newInstance() does the same construction for callers
 * that already hold a ChatActions.
 */
package com.yandex.messaging.internal.view.chat;

import com.yandex.messaging.internal.actions.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatActionsHolderFactory implements Factory {
    private final Provider actions;

    private ChatActionsHolderFactory(Provider provider) {
        this.actions = provider;
    }

    public static ChatActionsHolderFactory create(Provider provider) {
        return new ChatActionsHolderFactory(provider);
    }

    public static BotRequestDirectiveHandler newInstance(ChatActions chatActions) {
        return new BotRequestDirectiveHandler(chatActions);
    }

    @Override // javax.inject.Provider
    public BotRequestDirectiveHandler get() {
        return newInstance((ChatActions) this.actions.get());
    }
}
