/*
 * Runs a deferred request under Polling.poll with a RetryPolicy of 3 and a constant delay of 1000.
 * Each run increments the tracker before calling execute. A successful result becomes done, and a
 * retryable error becomes retry. Any other error ends polling. After polling, a
 * MessageFileException is rejected as a retryable external error with the mobile_backend trigger.
 * The tracker then reports success or failure.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.CollectionBridge
import com.yandex.xplat.common.ConstantDelay
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.MessageFileException
import com.yandex.xplat.common.Polling
import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.common.Results
import com.yandex.xplat.common.RetryPolicy
import com.yandex.xplat.common.WrappedRuntimeException
import com.yandex.xplat.common.reject

internal object RetryUtils {
    fun toFinalResult(res: ExpressionWrapper<PollingStep>): ExpressionWrapper<PollingStep> {
        return toPollingStep(res)
    }

    private fun toPollingStep(res: ExpressionWrapper<PollingStep>): ExpressionWrapper<PollingStep> {
        if (res.isValue()) {
            return Results.value(PollingStep.done)
        } else {
            val err = res.getError()
            // Only a RetryableExternalError whose isRetryable is true leads to another attempt.
            // Any other error is passed through unchanged.
            if (err is RetryableExternalError && err.isRetryable()) {
                return Results.value(PollingStep.retry)
            } else {
                return Results.error(res.getError())
            }
        }
    }

    fun executeWithRetry(requestTag: String, eventReporter: EventReporter, execute: () -> Deferred<PaymentPollingResult>): Deferred<PaymentPollingResult> {
        val policy = RetryPolicy(
            3,
            ConstantDelay(CollectionBridge.int64(1000)),
            null,
            null
        )

        val retryTracker = RequestRetryTracker(requestTag, eventReporter)

        val run = {
            retryTracker.recordAttempt()
            execute()
        };

        // recover runs after polling has finished, so remapping a MessageFileException here does
        // not cause further attempts.
        val result = Polling.poll(run, ResultMapper::mapResult, policy)
            .recover(ErrorMapper::mapError)

        // The tracker watches the recovered promise, so its outcome reflects the mapped error.
        retryTracker.trackPromise(result)

        return result
    }

    private object ResultMapper {
        public fun mapResult(res: ExpressionWrapper<PollingStep>): ExpressionWrapper<PollingStep> {
            return RetryUtils.toFinalResult(res)
        }
    }
    private object ErrorMapper {
        public fun mapError(err: WrappedRuntimeException): Deferred<PaymentPollingResult> {
            if (err is MessageFileException) {
                return reject(RetryableExternalError.fromError(err).withTrigger(ExternalErrorTrigger.mobile_backend))
            } else {
                return reject(err)
            }
        }
    }
}
