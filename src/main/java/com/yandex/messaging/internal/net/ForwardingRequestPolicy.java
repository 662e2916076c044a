/*
 * Decorator for RequestPolicy that forwards every hook to a wrapped policy, so a subclass
 * overrides only the hooks it changes and inherits the rest. Because the abstract hooks are
 * forwarded too, a subclass needs nothing beyond a constructor.
 */
package com.yandex.messaging.internal.net;

import result.ApiResponse2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ForwardingRequestPolicy extends RequestPolicy {
    /**
     * Wrapped policy that receives every call a subclass leaves alone.
     */
    private final RequestPolicy delegate;

    public ForwardingRequestPolicy(RequestPolicy delegate) {
        this.delegate = delegate;
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public boolean allowsRetry() {
        return this.delegate.allowsRetry();
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public ApiResponse2 parseResponse(Response response) throws IOException {
        return this.delegate.parseResponse(response);
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public boolean shouldIgnore(ApiResponse2.ApiError error) {
        return this.delegate.shouldIgnore(error);
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public void prepareRequest(HttpUrl request) {
        this.delegate.prepareRequest(request);
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public void handleResult(Object result) {
        // The result is passed untyped, since this class extends the raw RequestPolicy and the
        // delegate's type parameter is not checked here.
        this.delegate.handleResult(result);
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public void onFinish() {
        this.delegate.onFinish();
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public Request.Builder newRequestBuilder() {
        return this.delegate.newRequestBuilder();
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public int getMaxRetries() {
        return this.delegate.getMaxRetries();
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public boolean shouldRetryOnTimeout() {
        return this.delegate.shouldRetryOnTimeout();
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public boolean shouldRetryOnServerError() {
        return this.delegate.shouldRetryOnServerError();
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public boolean shouldRetryOnStatus(int status) {
        // The delegate decides with its own shouldRetryOnServerError, so a subclass that overrides
        // only shouldRetryOnServerError leaves 5xx handling unchanged; with a default delegate,
        // 503 still returns true.
        return this.delegate.shouldRetryOnStatus(status);
    }

    @Override // com.yandex.messaging.internal.net.RequestPolicy
    public boolean isNetworkRequired() {
        return this.delegate.isNetworkRequired();
    }
}
