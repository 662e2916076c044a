package com.yandex.passport.common.network

/**
 * Maps the value of a successful result, keeping a failure as it is.
 */
object ApiResponseParser {

    fun <T, R, E> map(result: NetworkResult<T, E>, transform: (T) -> R): NetworkResult<R, E> = when (result) {
        is NetworkResult.Success -> NetworkResult.Success(transform(result.value))
        is NetworkResult.Failure -> result
    }
}
