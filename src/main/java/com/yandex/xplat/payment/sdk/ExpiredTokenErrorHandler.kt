/*
 * Handles error bodies: it parses them as payment API responses and tags errors that did not come
 * from that parser as mobile backend errors. It asks for a retry only when the error kind is an
 * expired authorization token, and the supplied action decides that case.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.resolve

internal class ExpiredTokenErrorHandler(
    private val onExpiredTokenAction: () -> Deferred<Boolean>
) : ErrorHandler {

    override fun parseError(errorBody: JSONItem, statusCode: Int): RetryableExternalError? {
        val apiResponse = PaymentApiResponse.parseResponse(errorBody)
        // A body that fails to parse as a payment API response yields null instead of an error.
        if (apiResponse.isError) return null

        return ResponseApiError(apiResponse.value)
    }

    /**
     * Parsed API errors keep their own trigger; every other error gets the mobile_backend trigger.
     */
    override fun tagMobileBackendError(error: RetryableExternalError) = when (error) {
        is ResponseApiError -> error
        else -> error.withTrigger(ExternalErrorTrigger.mobile_backend)
    }

    override fun parseBody(body: JSONItem) = null

    /**
     * An expired token runs the action, and its boolean chooses the strategy; every other kind
     * resolves at once to noRetry.
     */
    override fun getRetryStrategy(error: RetryableExternalError) = when (error.kind) {
        ExternalErrorKind.authorization_expired_token -> onExpiredTokenAction()
            .map { shouldRetry -> retryingStrategyFrom(shouldRetry) }
        else -> resolve(NetworkServiceRetryingStrategy.noRetry)
    }
}
