/*
 * Dagger-style factory that builds a MessageSelectionManager from a chat component manager and a
 * chat request. create pairs the two providers. On every call, get pulls a fresh value from each
 * provider and passes both to newController, which only calls the constructor.
 */
package com.yandex.messaging.internal.view.input.selection;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectionControllerFactory implements Factory {
    private final Provider chatComponentManagerProvider;
    private final Provider chatRequestProvider;

    private SelectionControllerFactory(Provider chatComponentManagerProvider, Provider chatRequestProvider) {
        this.chatComponentManagerProvider = chatComponentManagerProvider;
        this.chatRequestProvider = chatRequestProvider;
    }

    @Override
    public MessageSelectionManager get() {
        // The raw providers are cast here, so a provider of the wrong type fails with
        // ClassCastException at this call rather than when the factory is created.
        return newController((ChatComponentManager)chatComponentManagerProvider.get(), (ChatRequest)chatRequestProvider.get());
    }

    public static SelectionControllerFactory create(Provider chatComponentManagerProvider, Provider chatRequestProvider) {
        return new SelectionControllerFactory(chatComponentManagerProvider, chatRequestProvider);
    }

    /**
     * Static path for callers that already hold both objects and need no providers.
     */
    public static MessageSelectionManager newController(ChatComponentManager chatComponentManager, ChatRequest chatRequest) {
        return new MessageSelectionManager(chatComponentManager, chatRequest);
    }
}
