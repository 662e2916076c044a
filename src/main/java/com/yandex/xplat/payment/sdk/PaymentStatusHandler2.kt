/*
 * Drives polling of a verification: success finishes, failure and unknown statuses become errors,
 * and pending statuses keep polling. Two flags make side effects happen once per handler, namely
 * reporting and opening the first 3-D Secure URL and notifying the callback of the first
 * 3ds_status_received.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.common.ResultFactory
import com.yandex.xplat.common.Uris

open class PaymentStatusHandler2(
    private val callback: CardCallback,
    private val listener: EventReporter?
) : ChatViewUpdater {
    /**
     * Set before the URL is parsed, so a malformed URL yields one error and is never retried on
     * later polls.
     */
    private var callbackSent = false
    private var statusReceived = false

    override fun checkVerificationStatus(response: VerificationResult): ExpressionWrapper<PollingStep> {
        return when (response.status) {
            "success" -> ResultFactory.value(PollingStep.done)
            "failure" -> ResultFactory.error(VerificationError.failedStatus(response))
            "in_progress", "created", "3ds_required" -> handleResponse(response)
            "3ds_status_received" -> {
                if (!statusReceived) {
                    statusReceived = true
                    callback.onThreeDsStatusReceived()
                }

                ResultFactory.value(PollingStep.retry)
            }
            else -> ResultFactory.error(VerificationError.unknownStatus(response))
        }
    }

    private fun handleResponse(response: VerificationResult): ExpressionWrapper<PollingStep> {
        try {
            val threeDsUrl = response.threeDsUrl
            if (threeDsUrl != null && !callbackSent) {
                callbackSent = true
                // The inline lambda returns a malformedUrl error straight from handleResponse, so
                // nothing is reported or opened in that case.
                val threeDsUri = requireNotNull(Uris.fromString(threeDsUrl)) {
                    return ResultFactory.error(
                        VerificationError.malformedUrl(response)
                    )
                }
                listener?.report(AnalyticsEvents.threeDsRedirect().build())
                callback.openThreeDsUrl(threeDsUri)
            }

            return ResultFactory.value(PollingStep.retry)
        } catch (e: RuntimeException) {
            return ResultFactory.error(
                VerificationError.fromException(response, e)
            )
        }
    }
}
