/*
 * Runs a network request and resolves it into a Deferred of parsed data or a rejected common
 * error. Transport failures, error HTTP statuses and error payloads inside successful bodies each
 * pass through the ErrorHandler. The handler converts errors to the common type and decides
 * whether a failed status is retried. There is at most one retry per call, because the recursive
 * call passes noRetry.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.DeferredFactory
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.ExpressionFactory
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JsonCodec
import com.yandex.xplat.common.Network2
import com.yandex.xplat.common.NetworkRequest2
import com.yandex.xplat.common.NetworkResponse
import com.yandex.xplat.common.reject

open class NetworkService(private val network: Network2, private val serializer: JsonCodec,
                          private val errorProcessor: ErrorHandler) {
    open fun execute(request: NetworkRequest2, parse: (JSONItem) -> ExpressionWrapper,
                     retryingStrategy: NetworkServiceRetryingStrategy): Deferred {
        return network.execute(request).handleError { error ->
            if (ErrorKindMapper.isRetryable(error)) {
                reject(error)
            } else {
                failure(RetryableExternalError.fromError(error))
            }
        }.flatMap { response ->
            if (!response.isSuccessful) {
                // A failed status is turned into an error first, then handed to the error
                // processor, whose answer chooses between a retry and rejecting with this error.
                val networkError = parseError(response)
                // If the handler itself fails, that failure is rejected instead of networkError.
                errorProcessor.handle(networkError).handleError {
                    failure(RetryableExternalError.fromError(it))
                }.flatMap {
                    // Retry only once: the repeated request is executed without further retries
                    if (it == NetworkServiceRetryingStrategy.retryOnce && retryingStrategy != NetworkServiceRetryingStrategy.noRetry) {
                        execute(request, parse, NetworkServiceRetryingStrategy.noRetry)
                    } else {
                        failure(networkError)
                    }
                }
            } else {
                // A successful status with no body still fails. With a body, parseBody's error
                // results go to DeferredFactory.fromResult just like successes.
                if (response.body != null) {
                    DeferredFactory.fromResult(parseBody(response.body!!.content, parse))
                } else {
                    failure(RetryableExternalError.unexpectedEmptyResponse())
                }
            }
        }
    }

    /**
     * Falls back to a generic response error in three cases: a missing body, a body that does not
     * parse, or JSON the processor cannot extract an error from. Each fallback keeps the status
     * code.
     */
    private fun parseError(response: NetworkResponse): RetryableExternalError {
        if (response.body == null) {
            return RetryableExternalError.fromResponse(response.statusCode, "empty body")
        }

        val body = response.body!!.content
        val parsed = serializer.parse(body)
        if (parsed.isError) {
            return RetryableExternalError.fromResponse(response.statusCode,
                "Failed to parse error body: \"$body\", error: \"${parsed.error.message}\"")
        }
        val json = parsed.value as JSONItem
        val networkError = errorProcessor.extract(json, response.statusCode)
            ?: return RetryableExternalError.fromResponse(response.statusCode,
                "Failed to extract error body: \"$body\", json: \"${JSONFormatter.format(json)}\"")

        return networkError
    }

    /**
     * The checks run in order: the body must parse as JSON, must carry no error that
     * errorProcessor.fromJson recognises, and must pass the caller's parse. The first failing step
     * decides the error.
     */
    private fun parseBody(body: String, parse: (JSONItem) -> ExpressionWrapper): ExpressionWrapper {
        val parsed = serializer.parse(body)
        if (parsed.isError) {
            return toErrorResult(RetryableExternalError.fromParseError(parsed.error))
        }
        val json = parsed.value as JSONItem

        val error = errorProcessor.fromJson(json)

        if (error != null) {
            return toErrorResult(error)
        }

        val result = parse(json)

        if (result.isError) {
            return toErrorResult(RetryableExternalError.fromValidation(json, result.error))
        }

        return ExpressionFactory.success(result.value)
    }

    private fun failure(error: RetryableExternalError): Deferred {
        return reject(errorProcessor.toCommonError(error))
    }

    private fun toErrorResult(error: RetryableExternalError): ExpressionWrapper =
        ExpressionFactory.error(errorProcessor.toCommonError(error))
}
