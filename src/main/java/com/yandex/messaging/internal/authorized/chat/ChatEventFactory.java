/*
 * Builds ChatHistoryLoader objects for injection. create stores five providers. Each get()
 * resolves all five, in constructor order (chat info source, cache storage, connection, experiment
 * config, lifecycle dispatcher), and hands them to newInstance, which makes the only constructor
 * call.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.alice.encoding.Connection;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatEventFactory implements Factory<ChatHistoryLoader> {
    private final Provider<ChatInfoSource> chatProvider;

    private final Provider<MessengerCacheStorage> storageProvider;

    private final Provider<Connection> connectionProvider;

    private final Provider<ExperimentConfig> experimentConfigProvider;

    private final Provider<LifecycleDispatcher> authProvider;

    private ChatEventFactory(Provider<ChatInfoSource> chatProvider, Provider<MessengerCacheStorage> storageProvider, Provider<Connection> connectionProvider, Provider<ExperimentConfig> experimentConfigProvider, Provider<LifecycleDispatcher> authProvider) {
        this.chatProvider = chatProvider;
        this.storageProvider = storageProvider;
        this.connectionProvider = connectionProvider;
        this.experimentConfigProvider = experimentConfigProvider;
        this.authProvider = authProvider;
    }

    @Override
    public ChatHistoryLoader get() {
        // All five providers are read on every call, and none is deferred the way the Lazy-wrapped
        // providers in ChatSyncFactory or ChatSessionFactory are.
        return newInstance(chatProvider.get(), storageProvider.get(), connectionProvider.get(), experimentConfigProvider.get(), authProvider.get());
    }

    public static ChatEventFactory create(Provider<ChatInfoSource> chatProvider, Provider<MessengerCacheStorage> storageProvider, Provider<Connection> connectionProvider, Provider<ExperimentConfig> experimentConfigProvider, Provider<LifecycleDispatcher> authProvider) {
        return new ChatEventFactory(chatProvider, storageProvider, connectionProvider, experimentConfigProvider, authProvider);
    }

    /**
     * Can be called directly with ready objects, bypassing providers. Its argument order mirrors
     * the ChatHistoryLoader constructor.
     */
    public static ChatHistoryLoader newInstance(ChatInfoSource chatInfoSource, MessengerCacheStorage messengerCacheStorage, Connection connection, ExperimentConfig experimentConfig, LifecycleDispatcher lifecycleDispatcher) {
        return new ChatHistoryLoader(chatInfoSource, messengerCacheStorage, connection, experimentConfig, lifecycleDispatcher);
    }
}
