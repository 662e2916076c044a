/*
 * Dagger provider that assembles a new ChatDirectiveDispatcher on each get() call. The five
 * providers are each called once per get() and passed in constructor order: a ChatMessageSender,
 * an OpenUriHandler, a ChatBotDirectiveHandler, the ChatRequest and ChatRequestActions. The
 * handler types are the ones built by ChatActionsFactory, ChatStoreFactory and
 * ChatRequestHolderFactory.
 */
package com.yandex.messaging.internal.view.chat;

import com.yandex.messaging.ChatRequest;
import app.chat.requests2.ChatRequestActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatBrickFactory implements Factory {
    private final Provider actions;

    private final Provider store;

    private final Provider holder;

    private final Provider request;

    private final Provider listener;

    private ChatBrickFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.actions = provider;
        this.store = provider2;
        this.holder = provider3;
        this.request = provider4;
        this.listener = provider5;
    }

    public static ChatBrickFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ChatBrickFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ChatDirectiveDispatcher newInstance(ChatMessageSender chatMessageSender, OpenUriHandler openUriHandler, ChatBotDirectiveHandler chatBotDirectiveHandler, ChatRequest chatRequest, ChatRequestActions chatRequestActions) {
        return new ChatDirectiveDispatcher(chatMessageSender, openUriHandler, chatBotDirectiveHandler, chatRequest, chatRequestActions);
    }

    @Override // javax.inject.Provider
    public ChatDirectiveDispatcher get() {
        // The casts, not the field names, fix what each provider must yield: actions gives the
        // sender, store the URI handler, holder the bot handler and listener the request actions.
        return newInstance((ChatMessageSender) this.actions.get(), (OpenUriHandler) this.store.get(), (ChatBotDirectiveHandler) this.holder.get(), (ChatRequest) this.request.get(), (ChatRequestActions) this.listener.get());
    }
}
