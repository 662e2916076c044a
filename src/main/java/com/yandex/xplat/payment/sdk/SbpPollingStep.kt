/*
 * Turns SBP polling responses into polling steps. "success" ends polling. "wait_for_notification"
 * retries, except that the first response carrying both a form URL and a qrcId triggers
 * paymentFormCallback once. With resolveOnSbpUrl, that response also ends polling. Any other
 * status is an error. checkResult uses the same strategy to decide whether "wait_for_notification"
 * counts as success.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.common.Results
import com.yandex.xplat.common.Url
import com.yandex.xplat.common.Urls
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve

internal class SbpPollingStep(private val strategy: SbpPollingStrategy, private val paymentFormCallback: (Url, String) -> Unit) : SbpPollingHandler {
    /**
     * Set once the form URL and qrcId have been handled, so later responses skip the callback.
     */
    private var notified: Boolean = false

    override fun checkResult(response: ChallengePaymentResponse): Deferred<PaymentPollingResult> {
        if (response.status == "success" || (response.status == "wait_for_notification" && strategy == SbpPollingStrategy.resolveOnSbpUrl))
            return resolve(PaymentPollingResult.SUCCESS)
        return reject(ExternalError.unknownStatusError(response.status))
    }

    override fun pollStep(response: ChallengePaymentResponse): ExpressionWrapper<PollingStep> {
        when (response.status) {
            "success" -> return Results.value(PollingStep.done)
            "wait_for_notification" -> {}
            else -> return Results.error(ExternalError.undefinedCheckStatusDiehard(response))
        }

        try {
            response.processingPaymentFormUrl?.let { paymentFormUrl ->
                response.qrcId?.let { qrcId ->
                    if (!notified) {
                        // The flag is set before the URL is parsed, so a malformed URL is not
                        // retried on later polls.
                        notified = true

                        val formURL = Urls.parse(paymentFormUrl) ?: return Results.error(ExternalError.invalidUrlDiehard(paymentFormUrl, "paymentFormUrl", response))

                        this.paymentFormCallback(formURL, qrcId)

                        // With any other strategy, polling continues after the callback until
                        // "success".
                        if (strategy == SbpPollingStrategy.resolveOnSbpUrl) {
                            return Results.value(PollingStep.done)
                        }
                    }
                }
            }

            // Reached when either field is null, the callback already fired, or the strategy keeps
            // polling.
            return Results.value(PollingStep.retry)
        } catch (ex: RuntimeException) {
            // Runtime exceptions from the callback become a handling error instead of propagating.
            return Results.error(ExternalError.threeDsHandleFailed(response, ex))
        }
    }
}
