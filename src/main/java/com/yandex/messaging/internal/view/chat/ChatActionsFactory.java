/*
 * Dagger provider that builds a new ChatMessageSender on each get() call. The ChatActions comes
 * from the first provider and the MessageFactory from the second. create() only stores the two
 * providers, and newInstance() builds the sender from dependencies the caller already holds.
 */
package com.yandex.messaging.internal.view.chat;

import app.message.MessageFactory;

import com.yandex.messaging.internal.actions.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatActionsFactory implements Factory {
    private final Provider actions;

    private final Provider resources;

    private ChatActionsFactory(Provider provider, Provider provider2) {
        this.actions = provider;
        this.resources = provider2;
    }

    public static ChatActionsFactory create(Provider provider, Provider provider2) {
        return new ChatActionsFactory(provider, provider2);
    }

    public static ChatMessageSender newInstance(ChatActions chatActions, MessageFactory messageFactory) {
        return new ChatMessageSender(chatActions, messageFactory);
    }

    @Override // javax.inject.Provider
    public ChatMessageSender get() {
        return newInstance((ChatActions) this.actions.get(), (MessageFactory) this.resources.get());
    }
}
