/*
 * Chat-scoped counterpart of CallSessionHolder. Opened as a reader for one chat, it subscribes to
 * that chat's calls component. It forwards attached calls, detaches and call exceptions to a
 * CallDispatcher, which posts them to the CallManager listener on the main thread. The attach,
 * detach and message callbacks must arrive on the worker looper, as the dispatcher asserts.
 */
package com.yandex.messaging.internal.authorized.calls;

import app.calls.exception.CallException;
import app.common.ThreadUtils;

import android.os.Handler;
import android.os.Looper;

import com.yandex.messaging.calls.call.Call;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.authorized.chat.calls.CallsController;

import subscriptions.Subscription2;

class ChatCallSession implements ChatComponentManager.ReaderDelegate, CallsController.CallAttachListener {
    private final CallDispatcher controller;
    ChatCallSession(Handler handler, CallManager.CallListener listener) {
        ThreadUtils.requireMainThread();
        this.controller = new CallDispatcher(handler, new Handler(Looper.getMainLooper()), listener);
    }

    @Override
    public void onMessage(CallException exception) {
        controller.onMessage(exception);
    }

    @Override
    public void onCallAttached(Call call) {
        controller.attachCall(call);
    }

    @Override
    public void close() {
        ThreadUtils.requireMainThread();
        this.controller.release();
    }

    @Override
    public Subscription2 openReader(final ChatComponent2 chatComponent) {
        return chatComponent.callsComponent().subscribe(this);
    }

    @Override
    public void onCallDetached() {
        // A detach is reported as no call, which the dispatcher passes on only if no call was
        // attached earlier.
        controller.onNoCall();
    }
}
