/*
 * Follows the user's active call for the authorized account. When the scheduler supplies an
 * authorized component, it listens to that component's active call holder and forwards each change
 * to its CallDispatcher. The dispatcher then reports to the CallManager listener on the main
 * thread. close releases the dispatcher and must run on the main thread.
 */
package com.yandex.messaging.internal.authorized.calls;

import app.common.ThreadUtils;

import android.os.Handler;
import android.os.Looper;

import com.yandex.messaging.calls.call.Call;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import subscriptions.Subscription2;

class CallSessionHolder implements ActiveCallHolder.ActiveCallListener, UserComponentScheduler.ComponentObserver {
    private final CallDispatcher controller;
    CallSessionHolder(Handler handler, CallManager.CallListener listener) {
        ThreadUtils.requireMainThread();
        this.controller = new CallDispatcher(handler, new Handler(Looper.getMainLooper()), listener);
    }

    @Override
    public Subscription2 attach(final AuthorizedComponent component) {
        return component.getActiveCallHolder().addListener(this);
    }

    @Override
    public void onCallChanged(Call call) {
        // A null call means there is no active call. The dispatcher reports that only if no call
        // has ever been attached to it.
        if(call != null) {
            controller.attachCall(call);
        } else {
            controller.onNoCall();
        }
    }

    @Override
    public void close() {
        ThreadUtils.requireMainThread();
        this.controller.release();
    }
}
