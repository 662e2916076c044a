/*
 * Supplies BotRequestHandler instances to Dagger. The persistent chat is resolved eagerly, while
 * the other two dependencies are wrapped in DoubleCheck.lazy.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatsStoreFactory implements Factory {
    private final Provider chatTextSuggestControllerProvider;

    private final Provider persistentChatProvider;

    private final Provider supportBotRequestsHandlerProvider;

    private ChatsStoreFactory(Provider provider, Provider provider2, Provider provider3) {
        this.persistentChatProvider = provider;
        this.supportBotRequestsHandlerProvider = provider2;
        this.chatTextSuggestControllerProvider = provider3;
    }

    public static ChatsStoreFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ChatsStoreFactory(provider, provider2, provider3);
    }

    /**
     * The two Lazy arguments are passed through unresolved, so building the handler creates
     * neither dependency.
     */
    public static BotRequestHandler newInstance(PersistentChat persistentChat, Lazy lazy, Lazy lazy2) {
        return new BotRequestHandler(persistentChat, lazy, lazy2);
    }

    @Override
    public BotRequestHandler get() {
        // DoubleCheck.lazy calls its provider at most once, on the first Lazy.get(), and caches
        // the result. Each get() here makes fresh Lazy wrappers.
        return newInstance((PersistentChat) this.persistentChatProvider.get(), DoubleCheck.lazy(this.supportBotRequestsHandlerProvider), DoubleCheck.lazy(this.chatTextSuggestControllerProvider));
    }
}
