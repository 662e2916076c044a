package com.yandex.messaging.internal.auth;

/**
 * Hears the messenger user's authorization state. Written from its callers: a listener either takes
 * every change in {@link #onAuthStateChanged}, or, by default, one callback per kind of state.
 */
public interface AuthorizationListener {
    default void onAuthStateChanged(AuthorizationObservable.AuthState state) {
        switch (state) {
            case AuthorizedPassport:
                onPassportAuthorized();
                break;
            case LimitedPassport:
                onLimitedPassportAuthorized();
                break;
            case LimitedAnonymous:
                onUnauthorized();
                break;
            case Upgrading:
                onAnonymous();
                break;
            default:
                onAuthorizationPending();
                break;
        }
    }

    default void onPassportAuthorized() {
    }

    default void onLimitedPassportAuthorized() {
    }

    default void onUnauthorized() {
    }

    default void onAnonymous() {
    }

    default void onAuthorizationPending() {
    }
}
