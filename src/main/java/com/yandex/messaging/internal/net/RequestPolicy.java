/*
 * Per-request policy with hooks to build, prepare, parse and handle a request, plus retry settings
 * that default to a retry limit of 3.
 */
package com.yandex.messaging.internal.net;

import result.ApiResponse2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class RequestPolicy<T> {
    public boolean allowsRetry() {
        return true;
    }

    public boolean shouldRetryOnServerError() {
        return true;
    }

    public abstract ApiResponse2<T> parseResponse(Response response) throws IOException;

    public boolean isNetworkRequired() {
        return true;
    }

    public void onFinish() {
    }

    public int getMaxRetries() {
        return 3;
    }

    public boolean shouldRetryOnTimeout() {
        return true;
    }

    public boolean shouldRetryOnStatus(int status) {
        // E.g. 404 and 200 give false, 503 defers to shouldRetryOnServerError, which is true by
        // default, and 302 gives true.
        int statusClass = status / 100;
        if (statusClass == 4 || status == 200) {
            return false;
        }
        if (statusClass == 5) {
            return shouldRetryOnServerError();
        }
        return true;
    }

    /**
     * By default no API error is treated as ignorable.
     */
    public boolean shouldIgnore(ApiResponse2.ApiError error) {
        return false;
    }

    public void prepareRequest(HttpUrl request) {
    }

    public abstract Request.Builder newRequestBuilder();

    public abstract void handleResult(T result);
}
