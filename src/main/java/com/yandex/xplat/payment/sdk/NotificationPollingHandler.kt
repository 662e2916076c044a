/*
 * Decides each polling step from a payment details response: success ends polling,
 * wait_for_notification keeps it going, and any other status is an error. While waiting, the first
 * response that carries both a payment form URL and a QR id opens the form through the callback,
 * and the notified flag keeps that to once per handler.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.common.ResultFactory
import com.yandex.xplat.common.Uris

open class NotificationPollingHandler(private val callback: BookItemListener) : PaymentStatusHandler {

    private var notified = false

    override fun checkPaymentStatus(
        response: PaymentDetailsResponse
    ): ExpressionWrapper<PollingStep> {
        when (response.status) {
            "success" -> return ResultFactory.value(PollingStep.done)
            "wait_for_notification" -> Unit
            else -> return ResultFactory.error(AvailabilityFragment.factory.unknownStatus(response))
        }

        return try {
            val paymentFormUrl = response.processingPaymentFormUrl
            val qrcId = response.qrcId
            if (paymentFormUrl != null && qrcId != null && !notified) {
                notified = true

                // requireNotNull is inline, so this lambda's return exits checkPaymentStatus with
                // a malformedUrl error, and because notified is already true, later polls will not
                // try again.
                val paymentUrl = requireNotNull(Uris.fromString(paymentFormUrl)) {
                    return ResultFactory.error(
                        AvailabilityFragment.factory.malformedUrl(
                            paymentFormUrl,
                            "payment_form_url",
                            response
                        )
                    )
                }
                callback.openPaymentForm(paymentUrl, requireNotNull(qrcId))
            }

            ResultFactory.value(PollingStep.retry)
        } catch (e: RuntimeException) {
            ResultFactory.error(AvailabilityFragment.factory.fromException(response, e))
        }
    }
}
