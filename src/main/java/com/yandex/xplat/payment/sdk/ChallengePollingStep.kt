/*
 * Turns payment polling responses into polling steps, and shows or hides challenge UI through the
 * two callbacks. pollStep maps each status either to retry, done or an error. For
 * "challenge_in_progress" it hands off to handleChallengeResponse, which reports analytics and
 * shows a challenge once per distinct method. lastChallengeId is the state shared between showing
 * and hiding. A challenge is hidden on every status that leaves it, except
 * "wait_for_payment_method", which keeps it open. checkResult accepts four statuses and rejects
 * the rest.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.common.Results
import com.yandex.xplat.common.Urls
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve

internal class ChallengePollingStep(private val showChallenge: (MethodRequest) -> Unit,
                                    private val hideChallenge: (String) -> Unit,
                                    private val eventReporter: EventReporter) : PaymentPollingHandler {
    companion object {
        private var waitForPaymentMethodStatus: String = "wait_for_payment_method"
        private var inProgressStatus: String = "in_progress"
        private var successStatus: String = "success"
        private var challengeInProgressStatus: String = "challenge_in_progress"
        private var failedStatus: String = "failed"
        private var repaymentAllowedStatus: String = "repayment_allowed"
    }

    /**
     * Method of the challenge currently shown, or null when none is open. Used to avoid showing
     * the same challenge again on repeated polls.
     */
    private var lastChallengeId: String? = null

    private fun handleChallengeResponse(response: PollingResponse): ExpressionWrapper<PollingStep> {
        try {
            // A challenge status with no challenge object is reported to analytics and ends
            // polling with an error.
            val challenge = response.challenge ?: run {
                eventReporter.report(AnalyticsEvents.events().unknownChallenge("NO_CHALLENGE_INFO"))
                return Results.error(ExternalError.undefinedChallengeMethod(response))
            }

            // Repeated responses with the same method skip straight to retry, so showChallenge
            // runs only when the method changes.
            if (lastChallengeId != challenge.method) {
                // The old challenge is hidden before its id is replaced, so hideChallenge receives
                // the previous method.
                dismissChallenge()
                lastChallengeId = challenge.method

                if (challenge is TrustedRedirectBinding) {
                    eventReporter.report(AnalyticsEvents.events().redirectChallengeShown())
                    // The redirect URL must parse before the challenge is shown. Otherwise an
                    // invalid-URL error is returned and nothing is displayed.
                    Urls.parse(challenge.redirectUrl) ?: return Results.error(ExternalError.invalidUrlMobileBackend(challenge.redirectUrl, "redirectURL", response))
                } else if (challenge is BindingPaymentMethod) {
                    eventReporter.report(AnalyticsEvents.events().bindingChallengeShown(challenge.verificationId, challenge.authorizeCurrency, challenge.authorizeAmountFormat))
                } else if (challenge is SmsVerificationMethod) {
                    eventReporter.report(AnalyticsEvents.events().smsChallengeShown(challenge.verificationId))
                } else if (challenge is QrcResponse) {
                    eventReporter.report(AnalyticsEvents.events().qrcChallengeShown(challenge.qrcId))
                    Urls.parse(challenge.formUrl) ?: return Results.error(ExternalError.invalidUrlMobileBackend(challenge.formUrl, "formUrl", response))
                } else if (challenge is CardPaymentMethod) {
                    eventReporter.report(AnalyticsEvents.events().cardChallengeShown())
                } else if (challenge is TrustedWebMethod) {
                    eventReporter.report(AnalyticsEvents.events().webChallengeShown(challenge.url))
                } else if (challenge is UrlPaymentMethod) {
                    eventReporter.report(AnalyticsEvents.events().urlChallengeShown(challenge.url))
                } else {
                    eventReporter.report(AnalyticsEvents.events().unknownChallenge(challenge.method))
                    return Results.error(ExternalError.undefinedChallengeMethod(response))
                }

                this.showChallenge(challenge)
            }
            // Polling keeps going while the challenge is open. The outcome arrives in a later
            // response's status.
            return Results.value(PollingStep.retry)
        } catch (ex: RuntimeException) {
            return Results.error(ExternalError.challengeHandleFailed(response, ex))
        }
    }

    /**
     * Does nothing when no challenge is shown. Clearing the id makes repeated calls harmless and
     * lets the same method be shown again later.
     */
    private fun dismissChallenge() {
        lastChallengeId?.let {
            this.hideChallenge(it)
            lastChallengeId = null
        }
    }

    /**
     * "failed" and "repayment_allowed" are not listed here, so they are rejected as unknown
     * statuses.
     */
    override fun checkResult(response: PollingResponse): Deferred<PaymentPollingResult> {
        val status = response.status
        when (status) {
            successStatus -> return resolve(PaymentPollingResult.SUCCESS)
            waitForPaymentMethodStatus -> return resolve(PaymentPollingResult.SUCCESS)
            inProgressStatus -> return resolve(PaymentPollingResult.SUCCESS)
            challengeInProgressStatus -> return resolve(PaymentPollingResult.SUCCESS)
            else -> return reject(ExternalError.unknownStatusError(response.status))
        }
    }

    override fun pollStep(response: PollingResponse): ExpressionWrapper<PollingStep> {
        when (response.status) {
            // Retries without hiding, so any open challenge stays visible.
            waitForPaymentMethodStatus -> return Results.value(PollingStep.retry)
            inProgressStatus -> {
                dismissChallenge()
                return Results.value(PollingStep.retry)
            }
            successStatus -> {
                dismissChallenge()
                return Results.value(PollingStep.done)
            }
            challengeInProgressStatus -> {
                return handleChallengeResponse(response)
            }
            failedStatus -> {
                dismissChallenge()
                return Results.error(ExternalError.challengeFailed(response))
            }
            // Hides the challenge and ends with an error that signals a new payment attempt.
            repaymentAllowedStatus -> {
                dismissChallenge()
                return Results.error(ExternalError.paymentFailedNewAttempt(response))
            }
            else -> return Results.error(ExternalError.undefinedCheckStatus(response))
        }
    }
}
