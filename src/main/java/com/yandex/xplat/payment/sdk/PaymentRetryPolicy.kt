/*
 * Decides how payment responses become errors: a body that parses as an HttpResponse becomes a
 * DiehardPaymentError when its status is not accepted or when it came back as an error response.
 * No failure is ever retried.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.CollectionBridge
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.resolve

open class PaymentRetryPolicy : ErrorHandler {
    /**
     * Any parsed status outside these three becomes an error even on HTTP 200.
     */
    private val acceptedStatuses = CollectionBridge.setFromList(mutableListOf("success", "wait_for_notification", "wait_for_processing"))

    override fun handleResponse(body: JSONItem): RetryableExternalError? {
        val parsedBody = HttpResponse.fromJson(body)
        // A body that does not parse as an HttpResponse produces no error here.
        if (parsedBody.isError()) {
            return null
        }
        val response = parsedBody.getValue() as HttpResponse
        return if (!acceptedStatuses.contains(response.status)) {
            DiehardPaymentError.createDiehardError(response, 200)
        } else {
            null
        }
    }

    override fun ensureDiehardError(error: RetryableExternalError): RetryableExternalError {
        return if (error is DiehardPaymentError) {
            error
        } else {
            // Errors of other types are passed through withTrigger with the diehard trigger.
            error.withTrigger(ExternalErrorTrigger.diehard)
        }
    }

    override fun getRetryStrategy(error: RetryableExternalError): Deferred<NetworkServiceRetryingStrategy> {
        return resolve(NetworkServiceRetryingStrategy.noRetry)
    }

    override fun handleErrorResponse(errorBody: JSONItem, statusCode: Int): RetryableExternalError? {
        val parsedBody = HttpResponse.fromJson(errorBody)
        return if (parsedBody.isError()) {
            null
        } else {
            // Uses the real HTTP status code, whereas handleResponse always passes 200.
            DiehardPaymentError.createDiehardError(parsedBody.getValue() as HttpResponse, statusCode)
        }
    }
}
