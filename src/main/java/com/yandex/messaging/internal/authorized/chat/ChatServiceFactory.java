/*
 * Builds ChatMessageSearch instances for the dependency graph from eight inputs: the messaging
 * API, the chat's ChatInfoSource, its ChatMessages, the cache storage, experiment config,
 * coroutine dispatchers, a MessageBuilder and an RtmReporter. create() holds one Provider per
 * input. get() resolves all eight on each call and forwards them through newInstance() to the
 * ChatMessageSearch constructor. Nothing is cached here, so two get() calls give two
 * ChatMessageSearch objects unless the graph scopes the result.
 */
package com.yandex.messaging.internal.authorized.chat;

import analytics.RtmReporter;

import app.factories.CoroutineDispatchers;
import app.timeline.di.MessageBuilder;

import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class ChatServiceFactory implements Factory<ChatMessageSearch> {
    private final Provider<MessagingApi> messagingApiProvider;

    /**
     * Supplies the ChatInfoSource that newInstance() passes on as timelineContext.
     */
    private final Provider<ChatInfoSource> timelineContextProvider;

    private final Provider<ChatMessages> chatMessagesProvider;

    /**
     * Supplies the MessengerCacheStorage passed as cacheStorage.
     */
    private final Provider<MessengerCacheStorage> cacheStorageProvider;

    private final Provider<ExperimentConfig> experimentConfigProvider;

    /**
     * Supplies the CoroutineDispatchers handed to ChatMessageSearch.
     */
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    /**
     * Supplies the MessageBuilder passed seventh.
     */
    private final Provider<MessageBuilder> messageBuilderProvider;

    /**
     * Supplies the RtmReporter passed last to the constructor.
     */
    private final Provider<RtmReporter> rtmReporterProvider;

    /**
     * Private so the factory is obtained through create(); the eight providers stay unresolved
     * until get().
     */
    private ChatServiceFactory(
            Provider<MessagingApi> messagingApiProvider,
            Provider<ChatInfoSource> timelineContextProvider,
            Provider<ChatMessages> chatMessagesProvider,
            Provider<MessengerCacheStorage> cacheStorageProvider,
            Provider<ExperimentConfig> experimentConfigProvider,
            Provider<CoroutineDispatchers> dispatchersProvider,
            Provider<MessageBuilder> messageBuilderProvider,
            Provider<RtmReporter> rtmReporterProvider) {

        this.messagingApiProvider = messagingApiProvider;
        this.timelineContextProvider = timelineContextProvider;
        this.chatMessagesProvider = chatMessagesProvider;
        this.cacheStorageProvider = cacheStorageProvider;
        this.experimentConfigProvider = experimentConfigProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.messageBuilderProvider = messageBuilderProvider;
        this.rtmReporterProvider = rtmReporterProvider;
    }

    @Override
    public ChatMessageSearch get() {
        // Each call resolves every provider once, left to right, so building one ChatMessageSearch
        // takes eight lookups.
        return newInstance(
                messagingApiProvider.get(),
                timelineContextProvider.get(),
                chatMessagesProvider.get(),
                cacheStorageProvider.get(),
                experimentConfigProvider.get(),
                dispatchersProvider.get(),
                messageBuilderProvider.get(),
                rtmReporterProvider.get());
    }

    /**
     * Only stores the providers; the argument order here is the order in which get() later
     * resolves them.
     */
    public static ChatServiceFactory create(
            Provider<MessagingApi> messagingApiProvider,
            Provider<ChatInfoSource> timelineContextProvider,
            Provider<ChatMessages> chatMessagesProvider,
            Provider<MessengerCacheStorage> cacheStorageProvider,
            Provider<ExperimentConfig> experimentConfigProvider,
            Provider<CoroutineDispatchers> dispatchersProvider,
            Provider<MessageBuilder> messageBuilderProvider,
            Provider<RtmReporter> rtmReporterProvider) {
        return new ChatServiceFactory(
                messagingApiProvider,
                timelineContextProvider,
                chatMessagesProvider,
                cacheStorageProvider,
                experimentConfigProvider,
                dispatchersProvider,
                messageBuilderProvider,
                rtmReporterProvider);
    }

    /**
     * Calls the ChatMessageSearch constructor with already-resolved values; get() funnels through
     * here, so both paths build the object the same way.
     */
    public static ChatMessageSearch newInstance(
            MessagingApi messagingApi,
            ChatInfoSource timelineContext,
            ChatMessages chatMessages,
            MessengerCacheStorage cacheStorage,
            ExperimentConfig experimentConfig,
            CoroutineDispatchers dispatchers,
            MessageBuilder messageBuilder,
            RtmReporter rtmReporter) {
        return new ChatMessageSearch(
                messagingApi,
                timelineContext,
                chatMessages,
                cacheStorage,
                experimentConfig,
                dispatchers,
                messageBuilder,
                rtmReporter);
    }
}
