/*
 * Sends network requests through NetworkClient2 on the logic looper, and ties each one to
 * LifecycleDispatcher so a still-registered request is cancelled when the dispatcher is destroyed.
 * Each send builds a RequestTask that wraps the caller's RequestPolicy, enqueues itself with the
 * client and registers with the dispatcher. The task unregisters when a result arrives, an error
 * is ignored, the request becomes ready, or the caller cancels.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import backoff.BackoffPolicy2;
import backoff.JitterBackoff;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.internal.InternalListener;
import com.yandex.messaging.internal.net.ForwardingRequestPolicy;
import com.yandex.messaging.internal.net.NetworkClient2;
import com.yandex.messaging.internal.net.RequestPolicy;

import javax.inject.Inject;
import javax.inject.Named;

import result.ApiResponse2;
import debug.Assertions;

class RequestSender {
    private final Looper looper;
    private final NetworkClient2 client;
    private final LifecycleDispatcher dispatcher;

    @Inject
    RequestSender(@Named("messenger_logic") Looper looper, NetworkClient2 client, LifecycleDispatcher dispatcher) {
        this.looper = looper;
        this.client = client;
        this.dispatcher = dispatcher;
    }

    public InternalListener sendRequest(String method, RequestPolicy requestPolicy) {
        Assertions.assertSame(looper, Looper.myLooper());
        // Uses a new JitterBackoff as the backoff policy for this request.
        return sendRequestWithCallback(method, requestPolicy, new JitterBackoff());
    }

    public InternalListener sendRequestWithCallback(String method, RequestPolicy requestPolicy, BackoffPolicy2 backoffPolicy) {
        Assertions.assertSame(looper, Looper.myLooper());
        // The returned task is already enqueued and registered, so the caller receives a live
        // handle.
        return  new RequestTask(method, requestPolicy, backoffPolicy);
    }

    private class RequestTask extends ForwardingRequestPolicy implements InternalListener, LifecycleDispatcher.Stoppable {
        private final String tag;
        private final BackoffPolicy2 callback;
        /**
         * The client's handle for the enqueued call. It is set to null after cancel or onDestroy,
         * so the client is cancelled at most once through this task.
         */
        private InternalListener request;

        RequestTask(String method, RequestPolicy requestPolicy, BackoffPolicy2 backoffPolicy) {
            super(requestPolicy);
            this.tag = method;
            this.callback = backoffPolicy;
            // The task itself is passed as the policy, so the overrides below see each outcome
            // before forwarding it to the wrapped policy.
            request = client.enqueue(method, this, backoffPolicy);
            dispatcher.register(this);
        }

        @Override
        public void cancel() {
            Assertions.assertSame(looper, Looper.myLooper());
            dispatcher.unregister(this);
            Cancellable cancellable = request;
            if (cancellable != null) {
                cancellable.cancel();
                request = null;
            }
        }

        @Override
        public boolean shouldIgnore(ApiResponse2.ApiError apiError) {
            // Only an error that the wrapped policy ignores ends the registration; other errors
            // leave the task registered.
            if (super.shouldIgnore(apiError)) {
                dispatcher.unregister(this);
                return true;
            }
            return false;
        }

        @Override
        public void handleResult(Object result) {
            dispatcher.unregister(this);
            super.handleResult(result);
        }

        @Override
        public void onReady() {
            // Unregisters, then forwards readiness to the client's handle if the request has not
            // been cancelled.
            dispatcher.unregister(this);
            InternalListener cancellable = request;
            if (cancellable != null) {
                cancellable.onReady();
            }
        }

        @Override
        public void onDestroy() {
            Cancellable cancellable = request;
            if (cancellable != null) {
                cancellable.cancel();
                request = null;
            }
        }
    }
}
