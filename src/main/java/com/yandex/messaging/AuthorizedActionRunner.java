/*
 * Turns authorization state changes into a two-way callback. runWhenAuthorized registers a
 * listener on the injected observable and sends each authorization event to onAuthorized or
 * onUnauthorized, and whenNoAuth decides how the anonymous state counts.
 */
package com.yandex.messaging;

import com.yandex.messaging.internal.auth.AuthorizationListener;
import com.yandex.messaging.internal.auth.AuthorizationObservable;

import javax.inject.Inject;

public class AuthorizedActionRunner {
    private final AuthorizationObservable authorizationObservable;

    public interface AuthorizedCallback {
        void onAuthorized();

        void onUnauthorized();
    }

    @Inject
    AuthorizedActionRunner(AuthorizationObservable authorizationObservable) {
        this.authorizationObservable = authorizationObservable;
    }

    /**
     * This method returns nothing, so it offers no handle to remove the listener it adds, and the
     * callback gets every event the observable delivers.
     */
    public void runWhenAuthorized(final AuthorizedCallback callback, final boolean whenNoAuth) {
        this.authorizationObservable.addListener(new AuthorizationListener() {
            @Override
            public void onPassportAuthorized() {
                callback.onAuthorized();
            }

            @Override
            public void onLimitedPassportAuthorized() {
                callback.onAuthorized();
            }

            // The pending state calls neither method, so the callback only sees a definite
            // outcome.
            @Override
            public void onAuthorizationPending() {
            }

            @Override
            public void onUnauthorized() {
                callback.onUnauthorized();
            }

            @Override
            public void onAnonymous() {
                // With whenNoAuth true, an anonymous user is treated as unauthorized; with false,
                // the anonymous state counts as authorized.
                if (whenNoAuth) {
                    callback.onUnauthorized();
                } else {
                    callback.onAuthorized();
                }
            }
        });
    }
}
