/*
 * Implements ChatRequestStarter by subscribing to chat info through ChatRequestManager and
 * forwarding the ready chat component's response to the caller's callback. start returns a
 * RequestSubscription that registers itself with subscribeInfo when constructed; when the
 * component is ready it passes component.getResponse() to the listener, and closing it releases
 * the subscription. All of it must run on the messenger_logic looper, which start, close and
 * onComponentReady assert.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.net.Error;
import com.yandex.messaging.internal.pending.ChatRequestStarter;

import subscriptions.Subscription2;

import javax.inject.Inject;
import javax.inject.Named;

import assertions.Assertions;

public class PendingRequestProvider implements ChatRequestStarter {
    private final Looper looper;
    private final ChatRequestManager chatStorage;

    @Inject
    PendingRequestProvider(@Named("messenger_logic") Looper looper, ChatRequestManager chatStorage) {
        this.looper = looper;
        this.chatStorage = chatStorage;
    }

    @Override
    public Subscription2 start(ChatRequest chatRequest, ResponseCallback responseCallback) {
        Assertions.assertEquals(looper, Looper.myLooper());
        return new RequestSubscription(chatRequest, responseCallback);
    }

    private class RequestSubscription implements Subscription2, ChatRequestManager.ChatRequestCallback {

        private final ChatRequestStarter.ResponseCallback listener;
        private Cancellable requestHandle;
        private Subscription2 subscription;
        private Cancellable pendingHandle;

        RequestSubscription(ChatRequest chatRequest, ResponseCallback responseCallback) {
            listener = responseCallback;
            // The returned subscription is kept so close can release it; until close, this object
            // stays registered with ChatRequestManager as its callback.
            subscription = chatStorage.subscribeInfo(chatRequest, RequestSubscription.this);
        }

        @Override
        public void close() {
            Assertions.assertEquals(looper, Looper.myLooper());
            // Each handle is cancelled and then nulled, so a second close call does nothing.
            if (pendingHandle != null) {
                pendingHandle.cancel();
                pendingHandle = null;
            }
            if (requestHandle != null) {
                requestHandle.cancel();
                requestHandle = null;
            }
            if (subscription != null) {
                subscription.close();
                subscription = null;
            }
        }

        @Override
        public void onComponentReady(ChatInfo chatInfo, ChatComponent2 component) {
            Assertions.assertEquals(looper, Looper.myLooper());

            listener.onResponse(component.getResponse());
        }

        @Override
        public void onError(Error error) {
        }
    }
}
