/*
 * Dagger provider that builds a new ChatBrickController on each get() call from four providers. In
 * constructor order they supply the view owner, ChatHistory, ChatRequest and ChatActions. create()
 * just stores the providers, and newInstance() does the construction for callers that already hold
 * the dependencies.
 */
package com.yandex.messaging.internal.view.chat;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatHistory;
import com.yandex.messaging.internal.actions.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatBrickControllerFactory implements Factory {
    private final Provider actions;
    private final Provider owner;
    private final Provider request;
    private final Provider store;

    private ChatBrickControllerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.owner = provider;
        this.store = provider2;
        this.request = provider3;
        this.actions = provider4;
    }

    public static ChatBrickControllerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ChatBrickControllerFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The owner arrives as Object and is cast to SpamSuggestView, so any other type fails with
     * ClassCastException before the controller is built.
     */
    public static ChatBrickController newInstance(Object owner, ChatHistory chatHistory, ChatRequest chatRequest, ChatActions chatActions) {
        return new ChatBrickController((SpamSuggestView) owner, chatHistory, chatRequest, chatActions);
    }

    @Override // javax.inject.Provider
    public ChatBrickController get() {
        return newInstance(this.owner.get(), (ChatHistory) this.store.get(), (ChatRequest) this.request.get(), (ChatActions) this.actions.get());
    }
}
