package com.yandex.plus.pay.inapp.google.common.internal.operation

import billing.operation.Operation2
import billing.operation.WithLogsOperationDecorator
import billingerror.BillingException
import app.log.LogSink
import java.util.concurrent.TimeUnit

/**
 * Default cap on the retry delay: 2 seconds, i.e. 2000 ms.
 */
private val DEFAULT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2)

/**
 * Executes request only return data in result
 * Operation needs to return data.
 *
 * @param input — input passed to the operation
 * @return data from [Operation2]
 * @throws BillingException if the response code is not OK
 * @throws IllegalArgumentException if the response is OK but has no data
 */
public suspend fun <I, T : Any> Operation2<I, T>.awaitResult(input: I): T {
    val handledResult = execute(input)

    // Any non-OK code is thrown before the data is read, so data is never returned from a failed
    // response.
    if (handledResult.response.code != BelveRenGoogleBillingResponse.Code.OK) {
        throw BillingException.fromResponse(handledResult.response)
    }

    // An OK response with null data is a broken contract, not an empty result, so it throws rather
    // than returning null.
    return requireNotNull(handledResult.data) {
        "Data must be set when code is OK"
    }
}

/**
 * Shortcut for operations that take no input.
 */
public suspend fun <T : Any> Operation2<Unit, T>.awaitUnitResult(): T = awaitResult(Unit)

/**
 * Add logging decorator to operation
 *
 * @param logger logger used by the decorator
 */
public fun <I, T> Operation2<I, T>.withLogging(
    logger: LogSink
): Operation2<I, T> = WithLogsOperationDecorator(logger, this)

/**
 * Add retry decorator to operation
 *
 * @param logger logger used by the decorator
 * @param maxRetries max retries limit
 * @param initialDelayMillis interval between retries
 * @param maxDelayMillis max delay between retries
 * @param factor backoff factor
 */
public fun <I, T> Operation2<I, T>.withRetry(
    logger: LogSink,
    maxRetries: Int,
    initialDelayMillis: Long,
    maxDelayMillis: Long,
    factor: Double
): Operation2<I, T> = RetryOperationDecorator(
    logger = logger,
    maxRetries = maxRetries,
    initialDelayMillis = initialDelayMillis,
    maxDelayMillis = maxDelayMillis,
    factor = factor,
    operation = this
)

/**
 * Add retry decorator with default values to operation
 *
 * @param logger logger used by the decorator
 * @param maxRetries max retries limit
 * @param initialDelayMillis interval between retries
 * @param maxDelayMillis max delay between retries
 * @param factor backoff factor
 */
public fun <I, T> Operation2<I, T>.withDefaultRetry(
    logger: LogSink,
    maxRetries: Int = 3,
    initialDelayMillis: Long = 500,
    maxDelayMillis: Long = DEFAULT_DELAY_MILLIS,
    factor: Double = 2.0
): Operation2<I, T> = withRetry(
    logger = logger,
    maxRetries = maxRetries,
    initialDelayMillis = initialDelayMillis,
    maxDelayMillis = maxDelayMillis,
    factor = factor
)
