/*
 * Entry point for watching and starting calls; every method must be called on the main thread.
 * Each method builds a session bound to the injected messenger_logic handler, hands it to either
 * the user component scheduler or the chat component manager, and returns the resulting
 * subscription. The nested listener receives the state changes that CallDispatcher posts.
 */
package com.yandex.messaging.internal.authorized.calls;

import app.calls.exception.CallException;
import app.common.ThreadUtils;
import app.video.ViewAttachable;

import android.os.Handler;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import subscriptions.Subscription2;

import callstate.CallStateListener;

import javax.inject.Inject;
import javax.inject.Named;

public class CallManager {
    private final Handler mainHandler;
    private final ChatComponentManager requester;
    private final UserComponentScheduler callsHolder;

    @Inject
    CallManager(
            @Named("messenger_logic") Handler mainHandler,
            UserComponentScheduler callsHolder,
            ChatComponentManager requester) {
        this.mainHandler = mainHandler;
        this.callsHolder = callsHolder;
        this.requester = requester;
    }

    /**
     * Watches the user's active call through a CallSessionHolder, whatever chat the call belongs
     * to.
     */
    public Subscription2 createCallSession(CallListener listener) {
        ThreadUtils.requireMainThread();
        return callsHolder.observeComponent(new CallSessionHolder(mainHandler, listener));
    }
    /**
     * Ties a ChatCallSession to the chat named by the request through observeReader.
     */
    public Subscription2 startChatCall(CallListener listener, ChatRequest request) {
        ThreadUtils.requireMainThread();
        return requester.observeReader(request, new ChatCallSession(mainHandler, listener));
    }
    /**
     * The incoming and outgoing variants differ only in the flag given to CallSession. When a call
     * attaches, that flag makes the session read remote media for incoming calls and local media
     * for outgoing ones.
     */
    public Subscription2 startIncomingCall(CallTarget target, CallStateListener callback, ChatRequest request) {
        ThreadUtils.requireMainThread();
        return requester.observeReader(request, new CallSession(mainHandler, target, callback, true));
    }
    public Subscription2 startOutgoingCall(CallTarget target, CallStateListener callback, ChatRequest request) {
        ThreadUtils.requireMainThread();
        return requester.observeReader(request, new CallSession(mainHandler, target, callback, false));
    }
    /**
     * Implementers must supply the first four methods; the last three default to doing nothing.
     */
    public interface CallListener {

        void onIncomingCallStarted(ChatRequest request, CallInfo callInfo);

        void onOutgoingCallStarted(ChatRequest request);

        void onCallActive(ChatRequest request, CallInfo callInfo);

        void onNoCall();

        default void onCallEnded(CallInfo callInfo) {}

        default void onCallStateChanged(ViewAttachable firstView, ViewAttachable secondView) {}

        default void onMessageReceived(CallException exception) {}
    }
}
