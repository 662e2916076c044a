/*
 * Wraps the login result of a QR authorization; only this module can construct it.
 */
package com.yandex.passport.api

/**
 * Результат QR авторизации.
 */
data class AuthorizeQrResult internal constructor(
    private val passportLoginResult: PassportLoginResult
) {
    override fun toString(): String = "PassportAuthorizeQrResult(passportLoginResult=$passportLoginResult)"
}
