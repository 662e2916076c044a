/*
 * Per-chat session for a started incoming or outgoing call. The chat component manager opens it as
 * a reader, and it subscribes to that chat's calls component. Attach and detach callbacks arrive
 * on the worker looper, where the session registers its observer on the call and remembers the
 * call. close runs on the main thread, drops the target and listener, and posts a
 * CallCloseRunnable, so the observer is removed on the worker.
 */
package com.yandex.messaging.internal.authorized.calls;

import app.common.ThreadUtils;

import android.os.Handler;
import android.os.Looper;

import com.yandex.messaging.calls.call.Call;
import com.yandex.messaging.calls.call.CallListener;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.authorized.chat.calls.CallsController;
import com.yandex.messaging.internal.authorized.chat.calls.DefaultCallListener;

import subscriptions.Subscription2;

import callstate.CallStateListener;
import callstate.CallStateSource;

import debug.Assertions;

public class CallSession implements ChatComponentManager.ReaderDelegate, CallsController.CallAttachListener {
    private final Handler workerHandler;
    private final Handler mainHandler;
    private final CallListener callObserver = new DefaultCallListener() {
    };
    private final boolean incoming;
    private Call currentCall;
    /**
     * Volatile so that the null written by close on the main thread is visible to other threads.
     */
    private volatile CallStateListener callback;
    private CallTarget target;
    CallSession(Handler workerHandler, CallTarget target, CallStateListener callback, boolean incoming) {
        ThreadUtils.requireMainThread();
        this.workerHandler = workerHandler;
        mainHandler = new Handler(Looper.getMainLooper());
        this.target = target;
        this.callback = callback;
        this.incoming = incoming;
    }

    @Override
    public Subscription2 openReader(ChatComponent2  chatComponent) {
        return chatComponent.callsComponent().subscribe(this);
    }

    @Override
    public void close() {
        ThreadUtils.requireMainThread();

        // The listener is copied before the field is cleared, so the runnable still receives it.
        // finish uses it only when a state source is given, and close passes none.
        final CallStateListener callBackRef = callback;
        target = null;
        callback = null;
        // Posting keeps every access to currentCall on the worker looper, where the attach and
        // detach callbacks also touch it.
        workerHandler.post(new CallCloseRunnable(this,
            null,
            callBackRef));
    }

    @Override
    public void onCallDetached() {
        Assertions.assertSameLooper(workerHandler.getLooper(), Looper.myLooper());
        Call call = currentCall;
        if (call != null) {
            call.removeListener2(callObserver);
        }
        currentCall = null;
    }

    @Override
    public void onCallAttached(Call call) {
        Assertions.assertSameLooper(workerHandler.getLooper(), Looper.myLooper());
        call.addListener2(callObserver);
        // Incoming sessions read the call's remote media; outgoing sessions read its local media.
        if (incoming) {
            call.getRemoteMedia();
        } else {
            call.getLocalMedia();
        }
        currentCall = call;
    }

    /**
     * Static so that CallCloseRunnable can reach the private call field and observer; that
     * runnable runs it on the worker. The listener is handed to the source only when both are
     * non-null.
     */
    public static void finish(CallSession caller, CallStateSource source, CallStateListener callback) {
        Call call = caller.currentCall;
        if (call != null) {
            call.removeListener2(caller.callObserver);
        }
        if(source != null && callback != null) {
            source.observe(callback);
        }
    }
}
