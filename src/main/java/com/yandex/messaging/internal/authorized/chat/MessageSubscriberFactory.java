/*
 * Offers a static helper that builds a MessageSubscriber from a Lazy Looper, the text resolver,
 * chat messages and the timeline factory by calling its package-visible constructor.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.os.Looper;

import dagger.Lazy;
import dagger.internal.Factory;

public abstract class MessageSubscriberFactory implements Factory<MessageSubscriber> {
    public static MessageSubscriber create(Lazy<Looper> lazy, MessageTextResolver messageTextResolver, ChatMessages chatMessages, TimelineMessageFactory timelineMessageFactory) {
        return new MessageSubscriber(lazy, messageTextResolver, chatMessages, timelineMessageFactory);
    }
}
