/*
 * Turns throwables from network calls into the XivaException hierarchy, with separate classes for
 * JSON parse failures, HTTP 404, other HTTP codes and everything else. toException then takes 4xx
 * codes other than 429 out of that hierarchy by wrapping the original throwable in
 * WrappedException.
 */
package com.lanvivan.core.data.utils

import com.google.gson.JsonParseException
import retrofit2.HttpException

object XivaErrorHandler {

    enum class ErrorResponse(
        val code: Int
    ) {
        NotFoundError(404)
    }

    private fun wrapError(e: Throwable): XivaException = when (e) {
        is JsonParseException -> XivaException.HttpFailure.JsonFailure(e)
        is retrofit2.HttpException -> {
            when (e.code()) {
                ErrorResponse.NotFoundError.code -> XivaException.ResponseException(
                    ErrorResponse.NotFoundError, e)
                else -> XivaException.HttpFailure.ErrorCodeException(e.code(), e)
            }
        }
        else -> XivaException.UnknownException(e)
    }

    // Client errors (4xx except 429) are wrapped into WrappedException
    fun Throwable.toException(): Exception {
        val exceptionToVolley = wrapError(this)
        return when (exceptionToVolley) {
            is XivaException.HttpFailure.ErrorCodeException -> {
                // For example, 403 becomes a WrappedException around the original error, while 429
                // and 500 stay ErrorCodeException. A 404 never reaches this branch because it is
                // already a ResponseException.
                if (exceptionToVolley.errorCode == 429 || exceptionToVolley.errorCode !in 400..499) {
                    exceptionToVolley
                } else {
                    WrappedException(this)
                }
            }
            else -> exceptionToVolley
        }
    }

    class WrappedException(inner: Throwable) : Exception(inner)

    /**
     * When no message is given, the cause's toString becomes the message.
     */
    sealed class XivaException(message: String? = null, cause: Throwable?) : Exception(message ?: cause?.toString(), cause) {

        class UnknownException(cause: Throwable? = null) : XivaException(null, cause)

        class ResponseException(response: ErrorResponse, cause: Throwable) : XivaException("response = $response", cause)

        sealed class HttpFailure(message: String? = null, cause: Throwable?) : XivaException(message, cause) {

            class JsonFailure(cause: Throwable) : HttpFailure(null, cause)

            class ErrorCodeException(val errorCode: Int, cause: Throwable) : HttpFailure("errorCode = $errorCode", cause)
        }
    }
}
