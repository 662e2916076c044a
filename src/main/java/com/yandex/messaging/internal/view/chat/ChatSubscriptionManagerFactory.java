/*
 * Dagger provider that builds a new ChatSubscriptionManager on each get() call from the
 * ChatComponentManager its provider returns. newInstance() allows direct construction with a
 * manager that is already resolved.
 */
package com.yandex.messaging.internal.view.chat;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSubscriptionManagerFactory implements Factory {
    private final Provider chatController;

    private ChatSubscriptionManagerFactory(Provider provider) {
        this.chatController = provider;
    }

    public static ChatSubscriptionManagerFactory create(Provider provider) {
        return new ChatSubscriptionManagerFactory(provider);
    }

    public static ChatSubscriptionManager newInstance(ChatComponentManager chatComponentManager) {
        return new ChatSubscriptionManager(chatComponentManager);
    }

    @Override // javax.inject.Provider
    public ChatSubscriptionManager get() {
        return newInstance((ChatComponentManager) this.chatController.get());
    }
}
