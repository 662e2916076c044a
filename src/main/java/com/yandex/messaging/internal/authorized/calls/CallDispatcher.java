/*
 * Bridges call events seen on the worker looper to a CallManager.CallListener on the main looper.
 * The worker-side entry points assert their looper, read the call's state there and post runnables
 * to the main handler. Each posted runnable reads the listener again when it runs, so a release in
 * between silences the callback. currentCall is only touched on the worker thread.
 */
package com.yandex.messaging.internal.authorized.calls;

import app.calls.exception.CallException;
import app.common.ThreadUtils;
import app.video.ViewAttachable;

import android.os.Handler;
import android.os.Looper;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.calls.call.Call;
import com.yandex.messaging.calls.call.CallListener;
import com.yandex.messaging.internal.authorized.chat.calls.DefaultCallListener;

import debug.Assertions;

class CallDispatcher {
    private final Handler workerHandler;
    private final Handler mainHandler;
    /**
     * Observer that is registered on each attached call and removed on release. The anonymous
     * subclass overrides nothing, so its behaviour is whatever DefaultCallListener does.
     */
    private final CallListener callObserver = new DefaultCallListener() {
    };
    /**
     * Not final because release sets it to null. Runnables posted to the main thread check it
     * before calling.
     */
    private CallManager.CallListener listener;
    /**
     * Written and read only on the worker looper. While it is non-null, onNoCall reports nothing.
     */
    private Call currentCall;

    CallDispatcher(Handler workerHandler, Handler mainHandler, CallManager.CallListener listener) {
        this.workerHandler = workerHandler;
        this.mainHandler = mainHandler;
        this.listener = listener;
    }

    /**
     * Clears the listener at once, so any state or message already posted to the main handler is
     * dropped. It then moves to the worker to unregister the observer, since currentCall belongs
     * to that thread.
     */
    void release() {
        listener = null;
        workerHandler.post(() -> {
            Call call = currentCall;
            if (call != null) {
                call.removeListener2(callObserver);
            }
        });
    }

    void onMessage(CallException exception) {
        Assertions.assertSameLooper(workerHandler.getLooper(), Looper.myLooper());
        dispatchMessage(exception);
    }

    /**
     * Registers the observer, then posts the call's current state, and only then stores the call.
     * From that point, onNoCall stays silent.
     */
    void attachCall(Call call) {
        Assertions.assertSameLooper(workerHandler.getLooper(), Looper.myLooper());
        call.addListener2(callObserver);
        postCallState(call);
        currentCall = call;
    }


    void onNoCall() {
        Assertions.assertSameLooper(workerHandler.getLooper(), Looper.myLooper());
        // Reports no call only while no call has been attached to this dispatcher.
        if (currentCall == null) {
            notifyNoCall();
        }
    }

    /**
     * Takes direction, status and chat request on the worker, so the main-thread runnable works
     * with fixed values instead of reading the live call. Both views are passed as null.
     */
    private void postCallState(Call call) {
        Assertions.assertSameLooper(workerHandler.getLooper(), Looper.myLooper());
        Call.Direction direction = call.getDetails().getDirection();
        Call.Status status = call.getDetails().getStatus();
        ChatRequest request = call.getDetails().getChatRequest();
        CallInfo callInfo = extractCallInfo(call);
        call.getStatistics();
        call.getStatistics();
        mainHandler.post(
            new CallStatusNotifier(this,
                request, direction, status, callInfo,
                null,
                null
            )
        );
    }

    // Reads the call details; the call info is the one the call holds.
    private CallInfo extractCallInfo(Call call) {
        call.getMediaState();
        call.getDetails().getGuid();
        call.getDetails().getDirection();
        call.getDetails().getStatus();
        call.getDetails().getStartDatetime();
        return call.getCallInfo();
    }

    /**
     * Delivers the exception as onMessageReceived on the main thread, unless release has cleared
     * the listener by the time the runnable runs.
     */
    private void dispatchMessage(CallException exception) {
        Assertions.assertSameLooper(workerHandler.getLooper(), Looper.myLooper());
        mainHandler.post(() -> {
            CallManager.CallListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onMessageReceived(exception);
            }
        });
    }

    /**
     * Runs on the main thread from a CallStatusNotifier. The view arguments are passed unchanged
     * to onCallStateChanged.
     */
    private void notifyStateChanged(ChatRequest request, Call.Direction direction, Call.Status status, CallInfo callInfo, ViewAttachable firstView, ViewAttachable secondView) {
        ThreadUtils.requireMainThread();
        if (listener != null) {
            // CONNECTING and CONNECTED map to onCallActive. NEW, DIALING, RINGING and ACCEPTING
            // split by direction: for example, an OUTGOING call in RINGING gives
            // onOutgoingCallStarted with only the request, while an incoming one also passes its
            // call info.
            if (status == Call.Status.CONNECTING || status == Call.Status.CONNECTED) {
                listener.onCallActive(request, callInfo);
            } else if (status == Call.Status.NEW || status == Call.Status.DIALING || status == Call.Status.RINGING || status == Call.Status.ACCEPTING) {
                if (direction == Call.Direction.OUTGOING) {
                    listener.onOutgoingCallStarted(request);
                } else {
                    listener.onIncomingCallStarted(request, callInfo);
                }
            }
            listener.onCallEnded(callInfo);
            listener.onCallStateChanged(firstView, secondView);
        }
    }

    /**
     * Uses the same post-and-recheck pattern as dispatchMessage and ends in onNoCall.
     */
    private void notifyNoCall() {
        Assertions.assertSameLooper(workerHandler.getLooper(), Looper.myLooper());
        mainHandler.post(() -> {
            CallManager.CallListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onNoCall();
            }
        });
    }

    /**
     * Static entry that lets CallStatusNotifier reach the private notifyStateChanged.
     */
    public static void dispatchState(CallDispatcher caller, ChatRequest request, Call.Direction direction, Call.Status status, CallInfo callInfo, ViewAttachable firstView, ViewAttachable secondView) {
        caller.notifyStateChanged(request, direction, status, callInfo, firstView, secondView);
    }
}
