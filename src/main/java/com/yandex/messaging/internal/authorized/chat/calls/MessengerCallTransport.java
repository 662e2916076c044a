/*
 * Carries calling messages for one call in one chat. It listens to the CallingMessagesSender and
 * drops incoming messages for another call, chat or device. The rest go to a
 * CallingMessageReceiver, which shares the transport's listener set. Outgoing entries wait in a
 * queue, and the head of the queue is sent through the sender. An ack or error for a queued
 * payload removes that entry and sends the new head, and every outcome reaches the transport
 * listeners. initialize must run before any callback, because it supplies the logger. onDestroy
 * unregisters and cancels sends still in flight.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

import utils.HashUtils;
import utils.SplitResult;
import payloads.PayloadId;
import logging.Logger;
import app.logging5.TaggedLoggerFactory;
import listeners.ListenerSet;
import rtc.RtcMediaListener;
import debug.Assertions;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.calls.call.transport.CallTransport;
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse;
import com.yandex.messaging.core.net.entities.proto.calls.CallingMessage;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.authorized.calls.CallingMessagesSender;
import com.yandex.messaging.internal.storage.PersistentChat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

class MessengerCallTransport implements CallTransport, RtcMediaListener,
    CallingMessagesSender.CallingMessagesListener, LifecycleDispatcher.Stoppable {
    private final Handler handler;
    private final LifecycleDispatcher lifecycleDispatcher;
    private Logger logger;

    private final JsonAdapter<CallingMessage> messageAdapter;
    private final CallingMessagesSender callingMessagesSender;
    /**
     * The same set is given to the receiver; onSuccess and onError notify it directly.
     */
    private final ListenerSet<CallTransportListener> callTransportListeners = new ListenerSet<CallTransportListener>();

    private final String profileId;
    private final PersistentChat persistentChat;

    /**
     * May be null when the constructor runs; onCallingMessage compares against it, so it must be
     * set before messages arrive.
     */
    private String callGuid;

    /**
     * Raw queue of SplitResult entries, each holding a payload id and a CallingMessage.
     */
    private final Queue pending = new LinkedList();
    /**
     * Every Cancellable from sendNextPending; onDestroy cancels and clears them.
     */
    private final ArrayList cancellables = new ArrayList();

    /**
     * Tag for handler callbacks; onDestroy removes whatever was posted with it.
     */
    private final Object token = new Object();
    private long messageSequence = 1L;

    private final CallingMessageReceiver receiver;

    MessengerCallTransport(Moshi moshi, 
                           CallingMessagesSender callingMessagesSender, 
                           CallEventReporter callEventReporter, 
                           Handler handler, 
                           String profileId, 
                           PersistentChat persistentChat, 
                           String callGuid, 
                           LifecycleDispatcher lifecycleDispatcher) {
        super();
        Assertions.assertSame(handler.getLooper(), Looper.myLooper());
        // Two-space indented JSON, used only to log incoming messages.
        messageAdapter = moshi.adapter(CallingMessage.class).indent("  ");
        this.callingMessagesSender = callingMessagesSender;
        this.handler = handler;
        this.profileId = profileId;
        this.persistentChat = persistentChat;
        this.callGuid = callGuid;
        this.lifecycleDispatcher = lifecycleDispatcher;

        // The sequence starts at 2 when the call guid is already known.
        long callSequence = (callGuid != null) ? 2L : 1L;
        receiver = new CallingMessageReceiver(callTransportListeners, callEventReporter, handler, profileId, callSequence);

        // onDestroy undoes the sender registration.
        callingMessagesSender.addListener(this);
        lifecycleDispatcher.register(this);
    }

    /**
     * Finds the first entry whose payload id matches by HashUtils.isSame, removes it and returns
     * true. It returns false when nothing matches, so an ack for an unknown payload does not
     * advance the queue.
     */
    private boolean removeAcknowledged(PayloadId payloadId) {
        Iterator iterator = pending.iterator();
        while (iterator.hasNext()) {
            SplitResult splitResult = (SplitResult) iterator.next();
            Assertions.assertNotNull(splitResult.payloadId);
            Assertions.assertNotNull(splitResult.message);
            if (HashUtils.isSame(payloadId, splitResult.payloadId)) {
                // Returning right after remove ends the iteration, so the queue never changes
                // under a live iterator; a duplicate id stays queued.
                return pending.remove(splitResult);
            }
        }
        return false;
    }

    private void sendNextPending() {
    	Assertions.assertSame(handler.getLooper(), Looper.myLooper());
        // Once destroyed, nothing more is sent, even if entries remain.
        if (lifecycleDispatcher.isDestroyed()) {
            return;
        }
        // peek leaves the entry at the head, and only removeAcknowledged takes it off; after that,
        // the next call sends the new head. An empty queue sends nothing.
        SplitResult splitResult = (SplitResult) pending.peek();
        if (splitResult != null) {
            Assertions.assertNotNull(splitResult.payloadId);
            Assertions.assertNotNull(splitResult.message);
            Cancellable cancellable = callingMessagesSender.sendCallingMessage(((PayloadId) splitResult.payloadId).getValue(), 
                (CallingMessage) splitResult.message);
            cancellables.add(cancellable);
        }
    }

    /**
     * Sets the logger that onSuccess, onCallingMessage and onError use, and passes the call guid
     * on to the receiver.
     */
    void initialize(String callGuid, TaggedLoggerFactory taggedLoggerFactory) {
        logger = taggedLoggerFactory.createLogger("MessengerCallTransport");
        logger.info("initialize(" + callGuid + ")");
        this.callGuid = callGuid;
        receiver.setCallGuid(callGuid);
    }

    @Override
    public void onSuccess(String payloadId) {
        logger.info("onAckReceived(" + payloadId + ")");
        // The next entry goes out only if the acked payload was queued; listeners get onAck either
        // way.
        if (removeAcknowledged(new PayloadId(payloadId))) {
            sendNextPending();
        }
        PayloadId ackedPayloadId = new PayloadId(payloadId);
        for (CallTransportListener listener : callTransportListeners) {
            listener.onAck(ackedPayloadId);
        }
    }

    @Override
    public void onCallingMessage(CallingMessage message) {
        Assertions.assertSame(handler.getLooper(), Looper.myLooper());
        logger.info("onCallingMessage(" + messageAdapter.toJson(message) + ")");
        // Filters in order: the call guid must match, then the chat id, then the target device
        // must be empty or equal to profileId. For example, a message for this call and chat that
        // is aimed at another device id is dropped.
        if (!callGuid.equals(message.callGuid)) {
            return;
        }
        if (!HashUtils.isSame(persistentChat.chatId, message.chatId)) {
            return;
        }
        if (TextUtils.isEmpty(message.targetDeviceId) || 
        HashUtils.isSame(message.targetDeviceId, profileId)) {
            receiver.onCallingMessage(message);
        }
    }

    @Override
    public void onError(String payloadId, PostMessageResponse postMessageResponse) {
        logger.warn("onErrorReceived(payloadId=" + payloadId);
        // A failed queued entry is dropped just like an acked one, and the next entry is sent; the
        // failed entry is not resent here.
        if (removeAcknowledged(new PayloadId(payloadId))) {
            sendNextPending();
        }
        // Status 16 gives CONFLICT, 13 gives BAD_REQUEST and 24 gives BLOCKED_BY_PRIVACY_SETTINGS.
        // A null response, or any other status such as 5, gives UNKNOWN.
        final ErrorCode errorCode = (postMessageResponse != null && 
            postMessageResponse.status == 16) ? ErrorCode.CONFLICT : 
            (postMessageResponse != null && postMessageResponse.status == 13) ? 
            ErrorCode.BAD_REQUEST : (postMessageResponse != null && 
            postMessageResponse.status == 24) ? ErrorCode.BLOCKED_BY_PRIVACY_SETTINGS : ErrorCode.UNKNOWN;
        PayloadId failedPayloadId = new PayloadId(payloadId);
        for (CallTransportListener listener : callTransportListeners) {
            listener.onError(failedPayloadId, errorCode);
        }
    }

    @Override
    public void onDestroy() {
        // The list is cleared after cancelling, so a second onDestroy does not cancel anything
        // twice.
        handler.removeCallbacksAndMessages(token);
        callingMessagesSender.removeListener(this);
        for (Object cancellable : cancellables) {
            ((Cancellable) cancellable).cancel();
        }
        cancellables.clear();
    }
}
