/*
 * Dagger factory for TypingRequester. create holds the ChatComponentManager provider, and each get
 * resolves it and hands it to newInstance, which constructs a new requester. newInstance also
 * serves callers that already hold a manager.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TypingRequesterFactory implements Factory<TypingRequester> {

    private final Provider<ChatComponentManager> chatComponentManagerProvider;

    private TypingRequesterFactory(Provider<ChatComponentManager> provider) {
        chatComponentManagerProvider = provider;
    }

    public static TypingRequesterFactory create(Provider<ChatComponentManager> provider) {
        return new TypingRequesterFactory(provider);
    }

    public static TypingRequester newInstance(ChatComponentManager chatComponentManager) {
        return new TypingRequester(chatComponentManager);
    }

    @Override
    public TypingRequester get() {
        return TypingRequesterFactory.newInstance(chatComponentManagerProvider.get());
    }
}
