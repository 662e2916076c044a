/*
 * Keeps two repeating server subscriptions for one chat open while at least one caller holds a
 * handle, feeding the last message each response carries into the chat's message store. acquire
 * raises a reference count and schedules both subscriptions on first use; closing the returned
 * handle lowers the count and cancels both when it reaches zero. One callback keeps only the plain
 * part of the last message, the other only its system part, and both build entries through the
 * injected MessageBuilder. Every entry point asserts it runs on the looper that created the
 * controller.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.os.Looper;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.internal.entities.transport.CommonRequestFields;
import com.yandex.messaging.core.net.entities.proto.SubscriptionRequest;
import com.yandex.messaging.core.net.entities.proto.SubscriptionResponse;
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage;
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage;
import com.yandex.messaging.core.net.entities.proto.message.SystemMessage;
import com.yandex.messaging.internal.net.SubscriptionHandler;

import debug.Assertions;
import subscriptions.Subscription2;
import app.timeline.di.MessageBuilder;
import app.alice.encoding.RepetitiveCallFactory;

import dagger.Lazy;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

class ChatSubscriptionController {
    private final ChatInfoSource chatInfo;
    private final RepetitiveCallFactory subscriber;
    private final Lazy<ChatMessages> messageSink;
    private final MessageBuilder messageFactory;
    /**
     * Captured when the object is constructed; every method asserts it runs on this same looper,
     * so the controller must be created on the thread that will use it.
     */
    private final Looper looper = Looper.myLooper();

    /**
     * Number of open handles; both subscriptions exist exactly while this is above zero.
     */
    private int refCount;
    private Cancellable messageSubscription;
    private Cancellable systemSubscription;

    @Inject
    ChatSubscriptionController(ChatInfoSource chatInfo, RepetitiveCallFactory subscriber, Lazy<ChatMessages> messageSink, MessageBuilder messageFactory) {
        this.chatInfo = chatInfo;
        this.subscriber = subscriber;
        this.messageSink = messageSink;
        this.messageFactory = messageFactory;
    }

    /**
     * Returns a handle that must be closed once. With no invite hash it returns
     * Subscription2.EMPTY without touching the count, so nothing is scheduled; otherwise the first
     * of several overlapping calls schedules both repeating calls and later ones only add to the
     * count, e.g. three acquires then three closes cancel both only on the third close.
     */
    Subscription2 acquire() {
        Assertions.assertSame(this.looper, Looper.myLooper());
        if (this.chatInfo.getInviteHash() == null) {
            return Subscription2.EMPTY;
        }
        this.refCount++;
        if (this.messageSubscription == null) {
            // The 25-second value given to schedule is shorter than the 30-second ttl each request
            // sets.
            this.messageSubscription = this.subscriber.schedule(25, TimeUnit.SECONDS, new MessageSubscriptionCallback());
        }
        if (this.systemSubscription == null) {
            this.systemSubscription = this.subscriber.schedule(25, TimeUnit.SECONDS, new SystemMessageSubscriptionCallback());
        }
        // Both subscriptions stay open until the last handed-out handle is closed.
        return new Subscription2() {
            // Guards against a double close, so one handle can lower the count only once.
            private boolean closed;

            @Override
            public void close() {
                Assertions.assertSame(ChatSubscriptionController.this.looper, Looper.myLooper());
                if (!this.closed) {
                    this.closed = true;
                    ChatSubscriptionController.this.refCount--;
                    // Cancelling and nulling both fields lets the next acquire schedule fresh
                    // subscriptions.
                    if (ChatSubscriptionController.this.refCount == 0) {
                        if (!(ChatSubscriptionController.this.messageSubscription == null)) {
                            ChatSubscriptionController.this.messageSubscription.cancel();
                            ChatSubscriptionController.this.messageSubscription = null;
                        }
                        if (!(ChatSubscriptionController.this.systemSubscription == null)) {
                            ChatSubscriptionController.this.systemSubscription.cancel();
                            ChatSubscriptionController.this.systemSubscription = null;
                        }
                    }
                }
            }
        };
    }

    /**
     * Handles the first subscription: a response whose last message exists and carries a plain
     * part is built into a message and added to the chat store; anything else is ignored.
     */
    private class MessageSubscriptionCallback extends SubscriptionHandler {
        @Override
        public void onSuccess(SubscriptionResponse subscriptionResponse) {
            Assertions.assertSame(ChatSubscriptionController.this.looper, Looper.myLooper());
            ServerMessage serverMessage = subscriptionResponse.lastMessage;
            if (serverMessage != null) {
                PlainMessage plainMessage = serverMessage.clientMessage.plain;
                // messageSink is Lazy, so ChatMessages is resolved on its first use in either
                // callback rather than at construction.
                if (plainMessage != null) {
                    ((ChatMessages) ChatSubscriptionController.this.messageSink.get()).addMessage(ChatSubscriptionController.this.messageFactory.buildPlainMessage(serverMessage, plainMessage, false));
                }
            }
        }

        /**
         * Called for each request; chat id and invite hash are read fresh every time, and an
         * attempt above zero marks the request as a retry in the common fields.
         */
        @Override
        public SubscriptionRequest create(int requestId, int attempt) {
            SubscriptionRequest subscriptionRequest = new SubscriptionRequest();
            subscriptionRequest.chatId = ChatSubscriptionController.this.chatInfo.getChatId();
            subscriptionRequest.messageBodyType = 4;
            subscriptionRequest.inviteHash = ChatSubscriptionController.this.chatInfo.getInviteHash();
            subscriptionRequest.ttlMcs = TimeUnit.SECONDS.toMicros(30);
            subscriptionRequest.commonFields = new CommonRequestFields(attempt > 0, requestId);
            return subscriptionRequest;
        }
    }

    /**
     * Same flow as the plain callback but keeps only the system part; the starred flag comes from
     * the plain part when one exists and is false otherwise.
     */
    private class SystemMessageSubscriptionCallback extends SubscriptionHandler {
        @Override
        public void onSuccess(SubscriptionResponse subscriptionResponse) {
            Assertions.assertSame(ChatSubscriptionController.this.looper, Looper.myLooper());
            ServerMessage serverMessage = subscriptionResponse.lastMessage;
            if (serverMessage != null) {
                SystemMessage systemMessage = serverMessage.clientMessage.systemMessage;
                if (systemMessage != null) {
                    ((ChatMessages) ChatSubscriptionController.this.messageSink.get()).addMessage(ChatSubscriptionController.this.messageFactory.buildSystemMessage(serverMessage.serverMessageInfo, systemMessage, serverMessage.clientMessage.isSilent, serverMessage.clientMessage.notificationBehaviour, serverMessage.notificationMeta, serverMessage.clientMessage.plain != null && serverMessage.clientMessage.plain.isStarred(), false, false));
                }
            }
        }

        /**
         * Identical to the plain request except for the body type value.
         */
        @Override
        public SubscriptionRequest create(int requestId, int attempt) {
            SubscriptionRequest subscriptionRequest = new SubscriptionRequest();
            subscriptionRequest.chatId = ChatSubscriptionController.this.chatInfo.getChatId();
            subscriptionRequest.messageBodyType = 6;
            subscriptionRequest.inviteHash = ChatSubscriptionController.this.chatInfo.getInviteHash();
            subscriptionRequest.ttlMcs = TimeUnit.SECONDS.toMicros(30);
            subscriptionRequest.commonFields = new CommonRequestFields(attempt > 0, requestId);
            return subscriptionRequest;
        }
    }
}
