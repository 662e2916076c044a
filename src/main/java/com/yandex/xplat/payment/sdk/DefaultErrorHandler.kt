/*
 * Error handler that parses nothing from responses, tags non-bank errors with the nspk trigger and
 * never asks for a retry.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.resolve

open class DefaultErrorHandler : ErrorHandler {
    /**
     * No response body is ever turned into an error here.
     */
    override fun parseResponse(body: JSONItem): RetryableExternalError? {
        return null
    }

    override fun mapError(error: RetryableExternalError): RetryableExternalError {
        // A BankError keeps its own trigger. Every other error is re-tagged through withTrigger
        // with ExternalErrorTrigger.nspk.
        return if ((error is BankError)) {
            error
        } else {
            error.withTrigger(ExternalErrorTrigger.nspk)
        }
    }

    /**
     * Every error maps to noRetry, and it is returned as an already resolved Deferred.
     */
    override fun toFailure(error: RetryableExternalError): Deferred<NetworkServiceRetryingStrategy> {
        return resolve(NetworkServiceRetryingStrategy.noRetry)
    }

    override fun parseError(errorBody: JSONItem, code: Int): RetryableExternalError? {
        return null
    }
}
