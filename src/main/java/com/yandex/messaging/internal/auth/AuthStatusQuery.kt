package com.yandex.messaging.internal.auth

/**
 * Asks [AuthorizationObservable] for the user's status as analytics write it: "L" for an anonymous
 * user, "Lu" for a limited account, "U" for a full one, null while the state is pending (the codes
 * AuthResultHandler uses).
 */
class AuthStatusQuery {
    fun statusOf(state: AuthorizationObservable.AuthState): String? = when (state) {
        AuthorizationObservable.AuthState.Syncing -> null
        AuthorizationObservable.AuthState.Upgrading -> null
        AuthorizationObservable.AuthState.LimitedAnonymous -> "L"
        AuthorizationObservable.AuthState.LimitedPassport -> "Lu"
        AuthorizationObservable.AuthState.AuthorizedPassport -> "U"
    }
}
