package com.yandex.messaging.internal

import java.net.HttpURLConnection
import result.ApiResponse2

/**
 * What a failed messenger request's HTTP status means to the request sender.
 */
object ApiErrors {
    /** The server refused the credentials (401): the session must sign in again. */
    @JvmStatic
    fun isAuthFailure(error: ApiResponse2.ApiError): Boolean =
        error.status == HttpURLConnection.HTTP_UNAUTHORIZED

    /** The user may not do this (403). */
    @JvmStatic
    fun isAccessDenied(error: ApiResponse2.ApiError): Boolean =
        error.status == HttpURLConnection.HTTP_FORBIDDEN
}
