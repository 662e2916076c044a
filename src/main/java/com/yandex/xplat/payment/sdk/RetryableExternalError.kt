/*
 * A network error that can say whether retrying makes sense. Each factory creates it with kind
 * network and trigger internal_sdk, and only transportFailure sets transportFailed. isRetryable is
 * true when the code is 429, when the transport failed, or when isDeadlineExceeded holds.
 * withTrigger copies the error under a new trigger, which can change the deadline check's outcome.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.CollectionBridge
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.WrappedRuntimeException

internal open class RetryableExternalError(
    kind: ExternalErrorKind,
    trigger: ExternalErrorTrigger,
    code: Int?,
    message: String,
    details: String? = null,
    val transportFailed: Boolean = false
) : ExternalErrorBase(
    kind,
    trigger,
    code,
    details,
    message
) {
    /**
     * All three conditions must hold. The trigger is diehard only after withTrigger, since every
     * factory uses internal_sdk.
     */
    private fun isDeadlineExceeded(): Boolean {
        return this.trigger == ExternalErrorTrigger.diehard
            && this.code == InternalServerErrorCode
            && CollectionBridge.includes(this.message, InternalServerErrorMessage);
    }

    /**
     * kind, code, message and transportFailed are copied. For example, badStatusCode(500, "context
     * deadline exceeded") is not retryable, but after withTrigger(diehard) the deadline check can
     * pass.
     */
    open fun withTrigger(trigger: ExternalErrorTrigger): RetryableExternalError {
        return RetryableExternalError(
            this.kind,
            trigger,
            this.code,
            this.message!!,
            transportFailed = this.transportFailed
        )
    }

    open fun isRetryable(): Boolean {
        return this.code == TooManyRequestsCode || this.transportFailed || this.isDeadlineExceeded();
    }

    companion object {
        private const val TooManyRequestsCode = 429
        private const val InternalServerErrorCode = 500

        private const val InternalServerErrorMessage = "context deadline exceeded"

        /**
         * Only a statusCode of 429 makes this retryable as created. A null statusText is written
         * as "null" in the message.
         */
        fun badStatusCode(statusCode: Int, statusText: String?): RetryableExternalError {
            return RetryableExternalError(
                ExternalErrorKind.network,
                ExternalErrorTrigger.internal_sdk,
                statusCode,
                "Bad status code: ${statusCode}: $statusText"
            )
        }

        fun noPayload(): RetryableExternalError {
            return RetryableExternalError(
                ExternalErrorKind.network,
                ExternalErrorTrigger.internal_sdk,
                null,
                "No payload in network response"
            )
        }

        /**
         * Only the wrapped error's message is kept, not the error itself, and transportFailed
         * stays false.
         */
        fun pollingFailed(error: WrappedRuntimeException): RetryableExternalError {
            return RetryableExternalError(
                ExternalErrorKind.network,
                ExternalErrorTrigger.internal_sdk,
                null,
                "Polling failed, error: ${error.message}"
            )
        }

        /**
         * The only factory that sets transportFailed, so its result is always retryable, including
         * after withTrigger.
         */
        fun transportFailure(error: WrappedRuntimeException): RetryableExternalError {
            return RetryableExternalError(
                ExternalErrorKind.network,
                ExternalErrorTrigger.internal_sdk,
                null,
                "Transport failure: ${error.message}",
                transportFailed = true
            )
        }

        fun deserializationFailure(error: WrappedRuntimeException): RetryableExternalError {
            return RetryableExternalError(
                ExternalErrorKind.network,
                ExternalErrorTrigger.internal_sdk,
                null,
                "Unable to deserialize JSON object: ${error.message}"
            )
        }

        /**
         * The JSON item is written in full into the message.
         */
        fun parseFailure(item: JSONItem, error: WrappedRuntimeException): RetryableExternalError {
            return RetryableExternalError(
                ExternalErrorKind.network,
                ExternalErrorTrigger.internal_sdk,
                null,
                "Unable to parse JSON object: ${JSONFormatter.toJsonString(item)}, error: ${error.message}"
            )
        }
    }
}
