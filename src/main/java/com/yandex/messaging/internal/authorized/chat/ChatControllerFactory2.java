/*
 * Supplies ChatMetadataSource objects to Dagger by holding one provider per constructor dependency
 * and resolving all eight whenever an instance is requested. The static create method wraps the
 * providers, get pulls a value from each and forwards them to newInstance, and newInstance calls
 * the ChatMetadataSource constructor directly, so callers that already hold the dependencies can
 * skip the providers. Nothing is cached here, so every get call yields a fresh object.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.authorized.ChatInfoRefresher;
import com.yandex.messaging.internal.authorized.ComponentLoader;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import app.factories.CoroutineDispatchers;
import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatControllerFactory2 implements Factory<ChatMetadataSource> {
    /**
     * Field names do not always match what they supply: storageProvider yields a
     * StorageChangeNotifier, timelineContextProvider a ChatInfoSource and
     * fullUserInfoResolverProvider a ComponentLoader.
     */
    private final Provider<ChatInfoRefresher> chatRefresherProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;
    private final Provider<ComponentLoader> fullUserInfoResolverProvider;
    private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;
    private final Provider<PersistentChat> persistentChatProvider;
    private final Provider<StorageChangeNotifier> storageProvider;
    private final Provider<ChatInfoSource> timelineContextProvider;

    /**
     * Private so instances come only through create; it only stores the providers and resolves
     * none of them, so no dependency is built until get runs.
     */
    private ChatControllerFactory2(Provider<StorageChangeNotifier> storageProvider, Provider<MessengerCacheStorage> messengerCacheStorageProvider, Provider<ChatInfoSource> timelineContextProvider, Provider<PersistentChat> persistentChatProvider, Provider<ChatInfoRefresher> chatRefresherProvider, Provider<ComponentLoader> fullUserInfoResolverProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<ExperimentConfig> experimentConfigProvider) {
        this.storageProvider = storageProvider;
        this.messengerCacheStorageProvider = messengerCacheStorageProvider;
        this.timelineContextProvider = timelineContextProvider;
        this.persistentChatProvider = persistentChatProvider;
        this.chatRefresherProvider = chatRefresherProvider;
        this.fullUserInfoResolverProvider = fullUserInfoResolverProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.experimentConfigProvider = experimentConfigProvider;
    }

    public static ChatControllerFactory2 create(Provider<StorageChangeNotifier> storageProvider, Provider<MessengerCacheStorage> messengerCacheStorageProvider, Provider<ChatInfoSource> timelineContextProvider, Provider<PersistentChat> persistentChatProvider, Provider<ChatInfoRefresher> chatRefresherProvider, Provider<ComponentLoader> fullUserInfoResolverProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<ExperimentConfig> experimentConfigProvider) {
        return new ChatControllerFactory2(storageProvider, messengerCacheStorageProvider, timelineContextProvider, persistentChatProvider, chatRefresherProvider, fullUserInfoResolverProvider, dispatchersProvider, experimentConfigProvider);
    }

    /**
     * Passes arguments positionally in the order it receives them, which is also the order create
     * and the private constructor use, not the field declaration order; reordering here changes
     * which value reaches which constructor parameter.
     */
    public static ChatMetadataSource newInstance(StorageChangeNotifier storageChangeNotifier, MessengerCacheStorage messengerCacheStorage, ChatInfoSource chatTimelineContext, PersistentChat persistentChat, ChatInfoRefresher chatInfoRefresher, ComponentLoader fullUserInfoResolver, CoroutineDispatchers coroutineDispatchers, ExperimentConfig experimentConfig) {
        return new ChatMetadataSource(storageChangeNotifier, messengerCacheStorage, chatTimelineContext, persistentChat, chatInfoRefresher, fullUserInfoResolver, coroutineDispatchers, experimentConfig);
    }

    @Override
    public ChatMetadataSource get() {
        // Each provider is asked once per call, in constructor order; whether it hands back a
        // shared or a new dependency is up to that provider.
        return newInstance(this.storageProvider.get(), this.messengerCacheStorageProvider.get(), this.timelineContextProvider.get(), this.persistentChatProvider.get(), this.chatRefresherProvider.get(), this.fullUserInfoResolverProvider.get(), this.dispatchersProvider.get(), this.experimentConfigProvider.get());
    }
}
