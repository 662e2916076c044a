package com.yandex.passport.data.network.core

import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.data.exceptions.ApiException

/**
 * Throws the exception that stands for a back-end error code.
 */
object ErrorHandler {

    private val INVALID_TOKEN_ERRORS = setOf("oauth_token.invalid", "invalid_grant", "invalid_token")

    fun handle(error: String?): Nothing = throw when (error) {
        in INVALID_TOKEN_ERRORS -> InvalidTokenException()
        else -> ApiException(error ?: "unknown error")
    }

    /** The bundle's first error code, else the token endpoint's error. */
    fun handle(body: ErrorResponse.ErrorBody): Nothing = handle(body.errors.firstOrNull() ?: body.error)
}
