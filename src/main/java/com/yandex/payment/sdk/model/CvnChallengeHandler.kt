/*
 * Every callback is passed on synchronously on the caller's thread, with no main-thread switch.
 * Both 3-D Secure callbacks end in one Show3dsTrustedUrls action, and onNone produces nothing, so
 * completion is not called for it.
 */
package com.yandex.payment.sdk.model

import android.net.Uri
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.xplat.payment.sdk.MethodRequest
import payment.flow.PaymentCallbacks
import payment.flow.PaymentAction

/**
 * Maps payment flow callbacks onto PaymentAction; CVN requests go to cvnCallback instead of
 * completion.
 */
internal class CvnChallengeHandler(
    private val completion: PaymentCallback<PaymentAction, PaymentKitError>,
    private val cvnCallback: () -> Unit,
) : PaymentCallbacks {

    override fun onChallengeType(challengeType: String) {
        completion.onSuccess(PaymentAction.ChallengeType(challengeType))
    }

    override fun onCompleted() {
        // Completion of the flow is reported as the None action.
        completion.onSuccess(PaymentAction.None)
    }

    override fun onChallenge(mobilePaymentChallenge: MethodRequest) {
        completion.onSuccess(PaymentAction.ShowChallengeInfo(mobilePaymentChallenge))
    }

    override fun onShow3dsTrustedUrls(url: Uri, trustedUrls: List<String>) {
        // The Uri is turned into its string form for the action.
        completion.onSuccess(PaymentAction.Show3dsTrustedUrls(url.toString(), trustedUrls))
    }

    override fun onShow3ds(url: Uri) {
        // A plain redirect reuses the trusted-URL path with an empty list.
        onShow3dsTrustedUrls(url, emptyList())
    }

    override fun onCvn() = cvnCallback()
    override fun onNone() = Unit
}
