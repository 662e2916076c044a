package com.yandex.passport.data.models

/**
 * A back-end answer that carries a token (the master token of a sign-in).
 */
interface TokenResult {
    val token: String
}
