package com.yandex.passport.internal

import android.os.Bundle

/**
 * Simple wrapper for error, ensures that there is an error
 */
data class LoginError(val errorText: String) {
    /**
     * The key must match whatever code reads the error back from the Bundle.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("passport-login-error-text", errorText)
        }
    }

    companion object {
        fun create(errorText: String): LoginError = LoginError(errorText)
    }
}
