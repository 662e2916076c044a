/*
 * Builds HistoryLoader instances for the dependency graph from seven providers. get() resolves the
 * chat info, cache storage, connection, max-lines provider and reporter at once. It wraps the
 * ChatMessages and NetworkStatsCollector providers in DoubleCheck.lazy, so those two are obtained
 * only when the loader first uses them and are then reused by that loader. HistoryLoader captures
 * the current looper in its constructor, so get() must be called on the thread that will drive the
 * loader.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.alice.encoding.Connection;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.net.monitoring.NetworkStatsCollector;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryLoaderFactory implements Factory<HistoryLoader> {
    private final Provider<ChatInfoSource> chatInfoSourceProvider;

    private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

    private final Provider<Connection> connectionProvider;

    /**
     * Given to the loader only through a Lazy, so ChatMessages is not obtained until the first
     * non-empty page is written.
     */
    private final Provider<ChatMessages> chatMessagesProvider;

    /**
     * Also passed lazily; first resolved when the loader builds its first request.
     */
    private final Provider<NetworkStatsCollector> monitorProvider;

    private final Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider;

    private final Provider<AppMetricaReporter> reporterProvider;

    /**
     * Private; the factory comes from create(), and no provider is resolved until get().
     */
    private HistoryLoaderFactory(
            Provider<ChatInfoSource> chatInfoSourceProvider,
            Provider<MessengerCacheStorage> messengerCacheStorageProvider,
            Provider<Connection> connectionProvider,
            Provider<ChatMessages> chatMessagesProvider,
            Provider<NetworkStatsCollector> monitorProvider,
            Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider,
            Provider<AppMetricaReporter> reporterProvider) {

        this.chatInfoSourceProvider = chatInfoSourceProvider;
        this.messengerCacheStorageProvider = messengerCacheStorageProvider;
        this.connectionProvider = connectionProvider;
        this.chatMessagesProvider = chatMessagesProvider;
        this.monitorProvider = monitorProvider;
        this.maxVisibleLinesProvider = maxVisibleLinesProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public HistoryLoader get() {
        // Each call builds a new HistoryLoader with its own two Lazy wrappers, so the lazily
        // obtained objects are memoized per loader, not across loaders.
        return newInstance(
                chatInfoSourceProvider.get(),
                messengerCacheStorageProvider.get(),
                connectionProvider.get(),
                DoubleCheck.lazy(chatMessagesProvider),
                DoubleCheck.lazy(monitorProvider),
                maxVisibleLinesProvider.get(),
                reporterProvider.get());
    }

    public static HistoryLoaderFactory create(
            Provider<ChatInfoSource> chatInfoSourceProvider,
            Provider<MessengerCacheStorage> messengerCacheStorageProvider,
            Provider<Connection> connectionProvider,
            Provider<ChatMessages> chatMessagesProvider,
            Provider<NetworkStatsCollector> monitorProvider,
            Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider,
            Provider<AppMetricaReporter> reporterProvider) {
        return new HistoryLoaderFactory(
                chatInfoSourceProvider,
                messengerCacheStorageProvider,
                connectionProvider,
                chatMessagesProvider,
                monitorProvider,
                maxVisibleLinesProvider,
                reporterProvider);
    }

    /**
     * Takes the two Lazy values ready-made, so callers that skip get() decide for themselves when
     * ChatMessages and the collector are created.
     */
    public static HistoryLoader newInstance(
            ChatInfoSource chatInfoSource,
            MessengerCacheStorage messengerCacheStorage,
            Connection connection,
            Lazy<ChatMessages> chatMessages,
            Lazy<NetworkStatsCollector> monitor,
            MaxVisibleLinesProvider maxVisibleLinesProvider,
            AppMetricaReporter reporter) {
        return new HistoryLoader(
                chatInfoSource,
                messengerCacheStorage,
                connection,
                chatMessages,
                monitor,
                maxVisibleLinesProvider,
                reporter);
    }
}
