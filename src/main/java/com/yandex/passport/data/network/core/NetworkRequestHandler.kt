package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.NetworkResult

/**
 * Turns the parameters of a request and its decoded reply into the request's result; a failure
 * becomes the matching exception.
 */
fun interface NetworkRequestHandler<P, T, E, R> {

    fun handle(params: P, result: NetworkResult<T, E>): R

    companion object {

        /** The value of a success; the first error of a failure, thrown. */
        fun <P, T> create(): NetworkRequestHandler<P, T, ErrorResponse.ErrorBody, T> = NetworkRequestHandler { _, result ->
            when (result) {
                is NetworkResult.Success -> result.value
                is NetworkResult.Failure -> ErrorHandler.handle(result.value)
            }
        }
    }
}
