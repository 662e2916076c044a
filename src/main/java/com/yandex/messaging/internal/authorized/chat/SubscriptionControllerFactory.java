/*
 * Creates ChatSubscriptionController instances for Dagger, one per get call, from providers of
 * chat info, a RepetitiveCallFactory, the chat message store and a MessageBuilder.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.timeline.di.MessageBuilder;
import app.alice.encoding.RepetitiveCallFactory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionControllerFactory implements Factory<ChatSubscriptionController> {
    private final Provider<ChatInfoSource> chatInfoProvider;
    private final Provider<MessageBuilder> messageFactoryProvider;
    private final Provider<ChatMessages> messageSinkProvider;
    private final Provider<RepetitiveCallFactory> subscriberProvider;

    private SubscriptionControllerFactory(Provider<ChatInfoSource> chatInfoProvider, Provider<RepetitiveCallFactory> subscriberProvider, Provider<ChatMessages> messageSinkProvider, Provider<MessageBuilder> messageFactoryProvider) {
        this.chatInfoProvider = chatInfoProvider;
        this.subscriberProvider = subscriberProvider;
        this.messageSinkProvider = messageSinkProvider;
        this.messageFactoryProvider = messageFactoryProvider;
    }

    public static SubscriptionControllerFactory create(Provider<ChatInfoSource> chatInfoProvider, Provider<RepetitiveCallFactory> subscriberProvider, Provider<ChatMessages> messageSinkProvider, Provider<MessageBuilder> messageFactoryProvider) {
        return new SubscriptionControllerFactory(chatInfoProvider, subscriberProvider, messageSinkProvider, messageFactoryProvider);
    }

    /**
     * Public route to the controller's package-private constructor, for callers that already hold
     * the dependencies.
     */
    public static ChatSubscriptionController newInstance(ChatInfoSource chatTimelineContext, RepetitiveCallFactory repetitiveCallFactory, Lazy<ChatMessages> lazy, MessageBuilder messageBuilder) {
        return new ChatSubscriptionController(chatTimelineContext, repetitiveCallFactory, lazy, messageBuilder);
    }

    @Override
    public ChatSubscriptionController get() {
        // The message store provider is wrapped in DoubleCheck.lazy, so the controller resolves
        // ChatMessages only when a callback first delivers a message. The controller captures the
        // current looper when built, so get must run on the thread that will use it.
        return newInstance(this.chatInfoProvider.get(), this.subscriberProvider.get(), DoubleCheck.lazy(this.messageSinkProvider), this.messageFactoryProvider.get());
    }
}
