/*
 * Builds ChatTimestampsUpdater objects for injection. create takes seven providers. Each get()
 * resolves all of them in the constructor's order (looper, connection, cache storage, chat info
 * source, chat messages, reporter, lifecycle dispatcher) and passes them to newInstance, which
 * makes the only constructor call. No dependency is deferred, unlike the factories here that wrap
 * a provider with DoubleCheck.lazy.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.os.Looper;

import app.alice.encoding.Connection;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatLooperFactory implements Factory<ChatTimestampsUpdater> {
    /**
     * Unlike ChatSessionFactory, this factory resolves the Looper eagerly, so looperProvider is
     * called whenever an updater is built.
     */
    private final Provider<Looper> looperProvider;

    private final Provider<Connection> connectionProvider;

    private final Provider<MessengerCacheStorage> storageProvider;

    private final Provider<ChatInfoSource> chatInfoSourceProvider;

    private final Provider<ChatMessages> chatMessagesProvider;

    private final Provider<AppMetricaReporter> reporterProvider;

    private final Provider<LifecycleDispatcher> lifecycleDispatcherProvider;

    private ChatLooperFactory(Provider<Looper> looperProvider, Provider<Connection> connectionProvider, Provider<MessengerCacheStorage> storageProvider, Provider<ChatInfoSource> chatInfoSourceProvider, Provider<ChatMessages> chatMessagesProvider, Provider<AppMetricaReporter> reporterProvider, Provider<LifecycleDispatcher> lifecycleDispatcherProvider) {
        this.looperProvider = looperProvider;
        this.connectionProvider = connectionProvider;
        this.storageProvider = storageProvider;
        this.chatInfoSourceProvider = chatInfoSourceProvider;
        this.chatMessagesProvider = chatMessagesProvider;
        this.reporterProvider = reporterProvider;
        this.lifecycleDispatcherProvider = lifecycleDispatcherProvider;
    }

    @Override
    public ChatTimestampsUpdater get() {
        // Each call creates a fresh updater and consults every provider again, so any caching
        // lives in the providers, not in this factory.
        return newInstance(looperProvider.get(), connectionProvider.get(), storageProvider.get(), chatInfoSourceProvider.get(), chatMessagesProvider.get(), reporterProvider.get(), lifecycleDispatcherProvider.get());
    }

    public static ChatLooperFactory create(Provider<Looper> looperProvider, Provider<Connection> connectionProvider, Provider<MessengerCacheStorage> storageProvider, Provider<ChatInfoSource> chatInfoSourceProvider, Provider<ChatMessages> chatMessagesProvider, Provider<AppMetricaReporter> reporterProvider, Provider<LifecycleDispatcher> lifecycleDispatcherProvider) {
        return new ChatLooperFactory(looperProvider, connectionProvider, storageProvider, chatInfoSourceProvider, chatMessagesProvider, reporterProvider, lifecycleDispatcherProvider);
    }

    /**
     * Being public and static, this lets callers that already hold the objects build an updater
     * without providers.
     */
    public static ChatTimestampsUpdater newInstance(Looper looper, Connection connection, MessengerCacheStorage messengerCacheStorage, ChatInfoSource chatInfoSource, ChatMessages chatMessages, AppMetricaReporter appMetricaReporter, LifecycleDispatcher lifecycleDispatcher) {
        return new ChatTimestampsUpdater(looper, connection, messengerCacheStorage, chatInfoSource, chatMessages, appMetricaReporter, lifecycleDispatcher);
    }
}
