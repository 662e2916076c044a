/*
 * Builds ChatHistoryCallbacks objects for injection from seven dependencies, among them a Looper,
 * the connection, the cache storage and the chat's PersistentChat. create captures the providers.
 * Every get() resolves each one and passes them through newInstance, which forwards them unchanged
 * and in the same order to the constructor.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.os.Looper;

import app.alice.encoding.Connection;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatHandlerFactory implements Factory<ChatHistoryCallbacks> {
    private final Provider<ChatInfoSource> chatInfoSourceProvider;

    private final Provider<Connection> connectionProvider;

    private final Provider<Looper> looperProvider;

    private final Provider<MessengerCacheStorage> storageProvider;

    /**
     * Provides the PersistentChat passed as the fifth constructor argument.
     */
    private final Provider<PersistentChat> dbProvider;

    /**
     * Provides the MaxVisibleLinesProvider object itself, passed as the sixth argument rather than
     * unwrapped here.
     */
    private final Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider;

    private final Provider<AppMetricaReporter> reporterProvider;

    private ChatHandlerFactory(Provider<ChatInfoSource> chatInfoSourceProvider, Provider<Connection> connectionProvider, Provider<Looper> looperProvider, Provider<MessengerCacheStorage> storageProvider, Provider<PersistentChat> dbProvider, Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider, Provider<AppMetricaReporter> reporterProvider) {
        this.chatInfoSourceProvider = chatInfoSourceProvider;
        this.connectionProvider = connectionProvider;
        this.looperProvider = looperProvider;
        this.storageProvider = storageProvider;
        this.dbProvider = dbProvider;
        this.maxVisibleLinesProvider = maxVisibleLinesProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public ChatHistoryCallbacks get() {
        // No dependency is wrapped in Lazy here, so all seven providers are invoked, in
        // declaration order, each time a ChatHistoryCallbacks is built.
        return newInstance(chatInfoSourceProvider.get(), connectionProvider.get(), looperProvider.get(), storageProvider.get(), dbProvider.get(), maxVisibleLinesProvider.get(), reporterProvider.get());
    }

    public static ChatHandlerFactory create(Provider<ChatInfoSource> chatInfoSourceProvider, Provider<Connection> connectionProvider, Provider<Looper> looperProvider, Provider<MessengerCacheStorage> storageProvider, Provider<PersistentChat> dbProvider, Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider, Provider<AppMetricaReporter> reporterProvider) {
        return new ChatHandlerFactory(chatInfoSourceProvider, connectionProvider, looperProvider, storageProvider, dbProvider, maxVisibleLinesProvider, reporterProvider);
    }

    /**
     * Calls the constructor directly, and the argument order matches it one to one.
     */
    public static ChatHistoryCallbacks newInstance(ChatInfoSource chatInfoSource, Connection connection, Looper looper, MessengerCacheStorage messengerCacheStorage, PersistentChat persistentChat, MaxVisibleLinesProvider maxVisibleLinesProvider, AppMetricaReporter appMetricaReporter) {
        return new ChatHistoryCallbacks(chatInfoSource, connection, looper, messengerCacheStorage, persistentChat, maxVisibleLinesProvider, appMetricaReporter);
    }
}
