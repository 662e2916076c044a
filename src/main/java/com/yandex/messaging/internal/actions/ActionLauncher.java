/*
 * Posts actions onto the handler named messenger_logic, so each action is built and enqueued on
 * ActionLogic on that handler's thread rather than on the caller's. Because ActionLogic is lazy,
 * it is first obtained when a posted runnable runs, not when the launcher is constructed.
 */
package com.yandex.messaging.internal.actions;

import android.os.Bundle;
import android.os.Handler;

import com.yandex.messaging.ChatRequest;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

public class ActionLauncher {
    private final Handler handler;

    private final Lazy<ActionLogic> lazyLogic;

    @Inject
    ActionLauncher(@Named("messenger_logic")
                   Handler handler,
                   Lazy<ActionLogic> lazyLogic) {
        this.handler = handler;
        this.lazyLogic = lazyLogic;
    }

    /**
     * The chat request and bundle are captured now, but the action is built later on the handler
     * thread, so the bundle is read at that later point.
     */
    public void post(final ChatRequest chatRequest, final Bundle bundle) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChatBundleAction action = new ChatBundleAction(chatRequest, bundle);
                lazyLogic.get().enqueue(action);
            }
        });
    }

    public void postBundle(final Bundle bundle) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                NotificationMarkReadAction action = new NotificationMarkReadAction(bundle);
                lazyLogic.get().enqueue(action);
            }
        });
    }

    public void postResult(final Bundle bundle) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                NotificationHandleAction action = new NotificationHandleAction(bundle);
                lazyLogic.get().enqueue(action);
            }
        });
    }
}
