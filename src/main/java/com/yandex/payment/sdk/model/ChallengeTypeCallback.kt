/*
 * Maps mobile-flow callbacks onto PaymentAction results for completion, each inside
 * runOnMainThread. onChallengeType only reacts to one type string, and onChallenge picks an action
 * by the runtime class of the MethodRequest.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.XplatModelMapper
import com.yandex.xplat.payment.sdk.BindingPaymentMethod
import com.yandex.xplat.payment.sdk.CardPaymentMethod
import com.yandex.xplat.payment.sdk.MethodRequest
import com.yandex.xplat.payment.sdk.MobileCallback
import com.yandex.xplat.payment.sdk.SmsVerificationMethod
import com.yandex.xplat.payment.sdk.TrustedRedirectBinding
import threading.runOnMainThread

internal class ChallengeTypeCallback(private val completion: PaymentCallback<PaymentAction, PaymentKitError>) : MobileCallback {
    override fun onChallengeType(challengeType: String) {
        runOnMainThread {
            // Only "3ds" produces a result; any other challenge type string leads to no completion
            // call at all.
            when {
                "3ds" == challengeType -> {
                    // The "3ds" type is reported as Completed, not as a Show3ds action.
                    completion.onSuccess(PaymentAction.Completed)
                }
            }
        }
    }

    override fun onChallenge(challenge: MethodRequest) {
        runOnMainThread {
            // The first matching branch wins; a challenge of none of these four classes reaches no
            // completion call.
            when {
                // The redirect URL and trusted URLs are copied straight into Show3ds.
                challenge is TrustedRedirectBinding ->
                    completion.onSuccess(PaymentAction.Show3ds(challenge.redirectUrl, challenge.trustedUrls))
                challenge is BindingPaymentMethod -> completion.onSuccess(
                    PaymentAction.ShowChallenge(XplatModelMapper.toRandomAmountChallenge(challenge))
                )
                challenge is SmsVerificationMethod -> completion.onSuccess(
                    PaymentAction.ShowChallenge(XplatModelMapper.toSmsChallengeInfo(challenge))
                )
                // Card payment challenges are reported as a successful Unsupported action, not as
                // an error.
                challenge is CardPaymentMethod -> completion.onSuccess(PaymentAction.Unsupported)
            }
        }
    }
}
