/*
 * Dagger factory for ChatEventSource, which needs a chat component manager, the messenger cache
 * storage, a chat info cache and coroutine dispatchers. create only stores the four providers, and
 * nothing is resolved until get. get reads each provider once per call and passes the results to
 * newInstance. Every get therefore constructs a separate ChatEventSource, while whether the
 * dependencies are shared depends on how the providers are scoped.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.storage.ChatInfoCache;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatEventSourceFactory implements Factory<ChatEventSource> {

    private final Provider<ChatComponentManager> chatComponentManagerProvider;
    private final Provider<MessengerCacheStorage> cacheStorageProvider;
    private final Provider<ChatInfoCache> chatInfoCacheProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    private ChatEventSourceFactory(Provider<ChatComponentManager> provider, Provider<MessengerCacheStorage> provider2, Provider<ChatInfoCache> provider3, Provider<CoroutineDispatchers> provider4) {
        chatComponentManagerProvider = provider;
        cacheStorageProvider = provider2;
        chatInfoCacheProvider = provider3;
        dispatchersProvider = provider4;
    }

    public static ChatEventSourceFactory create(Provider<ChatComponentManager> provider, Provider<MessengerCacheStorage> provider2, Provider<ChatInfoCache> provider3, Provider<CoroutineDispatchers> provider4) {
        return new ChatEventSourceFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The argument order must match the ChatEventSource constructor exactly. Both get and callers
     * that already hold the dependencies use this method.
     */
    public static ChatEventSource newInstance(ChatComponentManager chatComponentManager, MessengerCacheStorage messengerCacheStorage, ChatInfoCache chatInfoCache, CoroutineDispatchers coroutineDispatchers) {
        return new ChatEventSource(chatComponentManager, messengerCacheStorage, chatInfoCache, coroutineDispatchers);
    }

    @Override
    public ChatEventSource get() {
        return ChatEventSourceFactory.newInstance(chatComponentManagerProvider.get(), cacheStorageProvider.get(), chatInfoCacheProvider.get(), dispatchersProvider.get());
    }
}
