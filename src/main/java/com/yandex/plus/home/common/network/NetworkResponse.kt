/*
 * Holds a network call's result, either data or an ErrorCause, with an optional request id.
 */
package com.yandex.plus.home.common.network

import causes.ErrorCause

internal sealed class NetworkResponse<T> {
    abstract val requestId: String?

    data class Success<T>(
        val data: T,
        override val requestId: String?
    ) : NetworkResponse<T>()

    data class Failure<T>(
        val resultError: ErrorCause,
        override val requestId: String?
    ) : NetworkResponse<T>()
}
