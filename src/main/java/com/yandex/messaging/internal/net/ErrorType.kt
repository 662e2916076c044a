/*
 * Maps a server error string to an ErrorType; only "Not found", in any letter case, gives
 * NotFoundError.
 */
package com.yandex.messaging.internal.net

sealed class ErrorType {

    object UnknownError : ErrorType()

    object NotFoundError : ErrorType()

    companion object {
        /**
         * A null string is not equal to "Not found", so it yields UnknownError.
         */
        fun parseError(error: String?) = when {
            error.equals("Not found", ignoreCase = true) -> NotFoundError
            else -> UnknownError
        }
    }
}
