/*
 * Builds a ChatMainThreadHandler for injection from a ChatComponentManager. get() resolves the
 * manager provider and delegates to newInstance.
 */
package com.yandex.messaging.internal.authorized.chat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRouterFactory implements Factory<ChatMainThreadHandler> {
    private final Provider<ChatComponentManager> chatProvider;

    private ChatRouterFactory(Provider<ChatComponentManager> chatProvider) {
        this.chatProvider = chatProvider;
    }

    @Override
    public ChatMainThreadHandler get() {
        // Nothing is cached, so each call constructs a new handler around the manager the provider
        // returns.
        return newInstance(chatProvider.get());
    }

    public static ChatRouterFactory create(Provider<ChatComponentManager> chatProvider) {
        return new ChatRouterFactory(chatProvider);
    }

    public static ChatMainThreadHandler newInstance(ChatComponentManager chatComponentManager) {
        return new ChatMainThreadHandler(chatComponentManager);
    }
}
