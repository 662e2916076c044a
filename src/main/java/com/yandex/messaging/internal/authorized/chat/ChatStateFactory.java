/*
 * Builds RateLimitFlowHandler objects for injection from a ChatComponentManager and coroutine
 * dispatchers. get() resolves both providers on each call and delegates to newInstance.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStateFactory implements Factory<RateLimitFlowHandler> {
    private final Provider<ChatComponentManager> chatProvider;

    /**
     * Supplies the CoroutineDispatchers passed as the handler's second argument.
     */
    private final Provider<CoroutineDispatchers> sessionProvider;

    private ChatStateFactory(Provider<ChatComponentManager> chatProvider, Provider<CoroutineDispatchers> sessionProvider) {
        this.chatProvider = chatProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public RateLimitFlowHandler get() {
        // Two calls give two independent handlers, since this factory holds no instance.
        return newInstance(chatProvider.get(), sessionProvider.get());
    }

    public static ChatStateFactory create(Provider<ChatComponentManager> chatProvider, Provider<CoroutineDispatchers> sessionProvider) {
        return new ChatStateFactory(chatProvider, sessionProvider);
    }

    public static RateLimitFlowHandler newInstance(ChatComponentManager chatComponentManager, CoroutineDispatchers coroutineDispatchers) {
        return new RateLimitFlowHandler(chatComponentManager, coroutineDispatchers);
    }
}
