package com.yandex.passport.api

/**
 * Written from its callers (the link handler and the auto-login report): how many accounts an
 * auto-login accepts.
 */
enum class PassportAutoLoginMode {
    EXACTLY_ONE_ACCOUNT,
    ONE_OR_MORE_ACCOUNT,
}
