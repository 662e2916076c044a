/*
 * Sends API requests that need an auth header, and resends them when a new header arrives. Each
 * call returns a RetryingRequest that subscribes to ConnectionProvider. Every onConnected with a
 * token header cancels the request in flight and sends a fresh one through RequestSender, with the
 * header applied to the builder. Errors are sorted as they come back: a missing user resets
 * registration, auth failures and access denied hand the header back to the connection, and
 * anything else goes to the caller's policy. All entry points assert they run on the injected
 * logic looper.
 */
package com.yandex.messaging.internal.authorized;

import app.auth3.AuthUid;

import android.os.Handler;
import android.os.Looper;

import result.ApiResponse2;

import backoff.BackoffPolicy2;
import backoff.JitterBackoff;

import com.yandex.messaging.internal.ApiErrors;
import com.yandex.messaging.internal.InternalListener;
import com.yandex.messaging.internal.auth.RegistrationController;
import com.yandex.messaging.internal.authorized.connection.ConnectionProvider;
import com.yandex.messaging.internal.net.AuthHeader;
import com.yandex.messaging.internal.net.ForwardingRequestPolicy;
import com.yandex.messaging.internal.net.RequestPolicy;

import javax.inject.Inject;
import javax.inject.Named;

import subscriptions.Subscription2;

import okhttp3.Request;

import util.Assertions;

public class AuthorizedRequestSender {
    /**
     * The one thread every entry point and policy callback must run on, checked with
     * Assertions.assertSame; calling from any other looper fails that assertion.
     */
    private final Looper looper;
    /**
     * Lower-level sender that actually performs each request; its returned handle becomes
     * activeRequest.
     */
    private final RequestSender responseHandler;
    /**
     * Delivers auth headers through onConnected, and is given the header back through setListener
     * when a response shows it did not work.
     */
    private final ConnectionProvider connection;
    private final RegistrationController authManager;
    private final TriggerNotifier syncState;

    @Inject
    AuthorizedRequestSender(@Named("messenger_logic") Looper looper,
                            RequestSender responseHandler,
                            ConnectionProvider connection,
                            RegistrationController authManager,
                            TriggerNotifier syncState) {
        this.looper = looper;
        this.responseHandler = responseHandler;
        this.connection = connection;
        this.authManager = authManager;
        this.syncState = syncState;
    }

    /**
     * Returns at once with a fresh JitterBackoff; nothing is sent until the connection calls
     * onConnected on the returned object.
     */
    public InternalListener sendRequest(String str, RequestPolicy request) {
        Assertions.assertSame(this.looper, Looper.myLooper());
        return sendRequestWithCallback(str, request, new JitterBackoff());
    }

    public InternalListener sendRequestWithCallback(String str, RequestPolicy request, BackoffPolicy2 backoff) {
        Assertions.assertSame(this.looper, Looper.myLooper());
        return new RetryingRequest(str, request, backoff);
    }

    /**
     * Holds two handles: subscription keeps the request listening for new headers, and
     * activeRequest is the send currently in flight. Closing the subscription is what stops
     * further resends.
     */
    private final class RetryingRequest implements InternalListener, ConnectionProvider.ConnectionCallback {
        /**
         * Replaced on every token onConnected, after the previous one is cancelled, so at most one
         * send is outstanding per RetryingRequest.
         */
        private InternalListener activeRequest;
        private final String endpoint;
        private final RequestPolicy requestSpec;
        private final BackoffPolicy2 retryPolicy;
        /**
         * Set to null once closed; the null checks let the close steps below run more than once
         * without closing twice.
         */
        private Subscription2 subscription;

        RetryingRequest(String endpoint, RequestPolicy request, BackoffPolicy2 backoff) {
            this.endpoint = endpoint;
            this.requestSpec = request;
            this.retryPolicy = backoff;
            // The request is only ever sent from onConnected, so this subscription is what starts
            // it.
            this.subscription = connection.connect(this);
        }

        /**
         * Matches on a substring of error.details. It returns true without closing the
         * subscription, so the caller treats the error as handled and a later header can resend.
         */
        private boolean onUserNotFound(ApiResponse2.ApiError error) {
            if (error.details.contains("user_does_not_exist")) {
                // Reported on the main thread.
                new Handler(Looper.getMainLooper()).post(authManager::resetRegistration);
                return true;
            }
            return false;
        }

        /**
         * Delegates to the caller's policy. If the policy does not ignore the error, false is
         * returned and the subscription stays open. If it does, the subscription is closed so no
         * later header resends the request.
         */
        boolean onError(ApiResponse2.ApiError error) {
            Assertions.assertSame(looper, Looper.myLooper());
            if (!requestSpec.shouldIgnore(error)) {
                return false;
            }
            Subscription2 subscription2 = this.subscription;
            if (subscription2 != null) {
                subscription2.close();
                this.subscription = null;
            }
            return true;
        }

        /**
         * The subscription is closed before the result is handed on, so a header arriving
         * afterwards cannot send the request a second time.
         */
        void onResult(Object apiResponse) {
            Assertions.assertSame(looper, Looper.myLooper());
            Subscription2 subscription2 = this.subscription;
            if (subscription2 != null) {
                subscription2.close();
                this.subscription = null;
            }
            this.requestSpec.handleResult(apiResponse);
        }

        /**
         * Stops both future resends and the send in flight; a second call does nothing because
         * both fields are already null.
         */
        @Override // com.yandex.messaging.internal.InternalListener
        public void cancel() {
            Assertions.assertSame(looper, Looper.myLooper());
            Subscription2 subscription2 = this.subscription;
            if (subscription2 != null) {
                subscription2.close();
                this.subscription = null;
            }
            InternalListener internalListener = this.activeRequest;
            if (internalListener != null) {
                internalListener.cancel();
                this.activeRequest = null;
            }
        }

        @Override // com.yandex.messaging.internal.authorized.connection.ConnectionProvider.ConnectionCallback
        public void onConnected(final AuthHeader header, AuthUid authUid, final boolean ignoreAuthFailure) {
            InternalListener internalListener = this.activeRequest;
            if (internalListener != null) {
                internalListener.cancel();
                this.activeRequest = null;
            }
            if (header.isToken()) {
                // Wraps the caller's policy. Results go through onResult so the subscription
                // closes, and errors go through the routing below.
                this.activeRequest = responseHandler.sendRequest(this.endpoint, new ForwardingRequestPolicy(this.requestSpec) {
                    @Override // com.yandex.messaging.internal.net.RequestPolicy
                    public void handleResult(Object obj) {
                        RetryingRequest.this.onResult(obj);
                    }

                    @Override // com.yandex.messaging.internal.net.ForwardingRequestPolicy, com.yandex.messaging.internal.net.RequestPolicy
                    public Request.Builder newRequestBuilder() {
                        Assertions.assertSame(looper, Looper.myLooper());
                        // Uses the header captured from this particular onConnected, so each
                        // resend carries the header it was triggered by.
                        return header.applyTo(super.newRequestBuilder());
                    }

                    @Override // com.yandex.messaging.internal.net.ForwardingRequestPolicy, com.yandex.messaging.internal.net.RequestPolicy
                    public boolean shouldIgnore(ApiResponse2.ApiError apiError) {
                        Assertions.assertSame(looper, Looper.myLooper());
                        // onUserNotFound is checked first and runs for every error. Case by case:
                        // a "user_does_not_exist" error, or an auth failure while
                        // ignoreAuthFailure is false, reaches setListener and returns true. Access
                        // denied also calls scheduleTrigger(25). Anything else, such as an auth
                        // failure while ignoreAuthFailure is true, goes to onError.
                        if (!RetryingRequest.this.onUserNotFound(apiError) && (!ApiErrors.isAuthFailure(apiError) || ignoreAuthFailure)) {
                            if (ApiErrors.isAccessDenied(apiError)) {
                                connection.setListener(header.toToken());
                                syncState.scheduleTrigger(25);
                                return true;
                            }
                            return RetryingRequest.this.onError(apiError);
                        }
                        // Returning true without closing the subscription leaves the request
                        // waiting for the next header.
                        connection.setListener(header.toToken());
                        return true;
                    }
                });
            }
        }

        @Override // com.yandex.messaging.internal.InternalListener
        public void onReady() {
            Assertions.assertSame(looper, Looper.myLooper());
            Subscription2 subscription2 = this.subscription;
            if (subscription2 != null) {
                subscription2.close();
                this.subscription = null;
            }
            InternalListener internalListener = this.activeRequest;
            if (internalListener != null) {
                internalListener.onReady();
            }
        }
    }
}
