/*
 * Network errors form a sealed family built on WrappedRuntimeException, and IoFailureException
 * keeps the IOException in its private reason field.
 */
package com.yandex.xplat.common

import java.io.IOException

sealed class NetworkException(
        message: String,
        cause: Throwable? = null
): WrappedRuntimeException(message, cause) {

    class IoFailureException(
            message: String,
            private val reason: IOException
    ): NetworkException(
            message
    )

}
