package com.yandex.passport.internal.ui

import androidx.annotation.StringRes
import com.yandex.passport.R
import com.yandex.passport.common.exception.PassportException
import java.io.IOException

/**
 * Turns failures into error codes and error codes into message resources. A screen with texts of
 * its own subclasses it and puts its codes into [errorToMessage].
 */
open class ErrorMessageFormatter {

    protected val errorToMessage: MutableMap<String, Int> = mutableMapOf(
        UNKNOWN_ERROR to R.string.passport_error_unknown,
        NETWORK_ERROR to R.string.passport_error_network,
    )

    /** The message for [errorCode]; a code with no message of its own gets the unknown-error text. */
    @StringRes
    fun getMessageResId(errorCode: String): Int =
        errorToMessage[errorCode] ?: errorToMessage.getValue(UNKNOWN_ERROR)

    /**
     * A failed connection is a network error, a passport failure carries its code as its message,
     * anything else is an unknown error. The exception is kept in the result.
     */
    fun exceptionToErrorCode(throwable: Throwable): EventError = when (throwable) {
        is IOException -> EventError(NETWORK_ERROR, throwable)
        is PassportException -> EventError(throwable.message ?: UNKNOWN_ERROR, throwable)
        else -> EventError(UNKNOWN_ERROR, throwable)
    }

    companion object {
        private const val UNKNOWN_ERROR = "unknown error"
        private const val NETWORK_ERROR = "network error"

        /** A back-end code telling of a passing failure on the server side (`backend.*failed`). */
        @JvmStatic
        fun isRetryable(errorCode: String?): Boolean =
            errorCode != null && errorCode.startsWith("backend.") && errorCode.endsWith("failed")
    }
}
