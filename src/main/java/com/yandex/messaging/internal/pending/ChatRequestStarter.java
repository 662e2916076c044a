package com.yandex.messaging.internal.pending;

import app.message.PendingSender;

import com.yandex.messaging.ChatRequest;

import subscriptions.Subscription2;

/**
 * Starts a chat request and reports the resulting PendingSender through a callback.
 */
public interface ChatRequestStarter {
    public interface ResponseCallback {
        void onResponse(PendingSender pendingSender);
    }

    /**
     * The returned subscription is the caller's handle on the request.
     */
    Subscription2 start(ChatRequest chatRequest, ResponseCallback responseCallback);
}
