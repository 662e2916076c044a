package com.yandex.passport.api

/**
 * How a sign-in screen ended when its caller only needs to know whether the user signed in:
 * signed in, cancelled by the user, dismissed (the account is not available), or failed.
 */
sealed interface LoginOutcome {
    object Success : LoginOutcome

    object Cancelled : LoginOutcome

    object Dismissed : LoginOutcome

    class Failed(val throwable: Throwable) : LoginOutcome
}
