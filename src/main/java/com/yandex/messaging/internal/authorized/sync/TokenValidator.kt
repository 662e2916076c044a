/*
 * Wraps a raw token in an AuthToken after checking it, rejecting null or blank input as
 * empty_token.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.TokenType
import kotlin.text.Regex

class TokenValidator {
    @Throws(InvalidTokenException::class)
    fun createToken(token: String?, tokenType: TokenType): AuthToken {
        if (token.isNullOrBlank()) {
            throw InvalidTokenException("empty_token")
        }
        // matches requires the whole string to fit the pattern, not just a substring, or the token
        // is rejected as invalid_token.
        if(!token.matches(tokenRegex)) {
            throw InvalidTokenException("invalid_token")
        }
        return AuthToken(token, tokenType)
    }

    companion object {
        private val tokenRegex = Regex("[A-z0-9_\\:-]+")
    }
}
