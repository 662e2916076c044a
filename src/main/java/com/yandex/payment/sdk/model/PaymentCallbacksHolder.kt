/*
 * Sits between the payment flow and a swappable delegate: each callback goes to the current
 * delegate if one is set and is dropped otherwise. The last 3-D Secure redirect is remembered
 * until completion so attachDelegate can replay it to a newly attached delegate. accept, from
 * Consumer2, also swaps the delegate but discards the remembered redirect.
 */
package com.yandex.payment.sdk.model

import android.net.Uri
import com.yandex.xplat.payment.sdk.MethodRequest
import app.payment2.Consumer2
import payment.flow.PaymentCallbacks
import javax.inject.Inject

internal class PaymentCallbacksHolder @Inject constructor() : PaymentCallbacks, Consumer2 {
    private var delegate: PaymentCallbacks? = null
    /**
     * Set by either 3-D Secure callback; cleared by onCompleted, by accept, or by attachDelegate
     * without retry.
     */
    private var pendingTrustedRedirect: Last3dsData? = null

    override fun onChallengeType(challengeType: String) {
        delegate?.onChallengeType(challengeType)
    }

    override fun onCompleted() {
        pendingTrustedRedirect = null
        delegate?.onCompleted()
    }

    override fun onChallenge(mobilePaymentChallenge: MethodRequest) {
        delegate?.onChallenge(mobilePaymentChallenge)
    }

    override fun onShow3dsTrustedUrls(url: Uri, trustedUrls: List<String>) {
        // Stored before forwarding, so the redirect survives even while no delegate is attached.
        pendingTrustedRedirect = Last3dsData(url, trustedUrls)
        delegate?.onShow3dsTrustedUrls(url, trustedUrls)
    }

    override fun onShow3ds(url: Uri) {
        onShow3dsTrustedUrls(url, emptyList())
    }

    override fun onCvn() {
        delegate?.onCvn()
    }

    override fun onNone() {
        delegate?.onNone()
    }

    override fun accept(value: PaymentCallbacks?) {
        delegate = value
        pendingTrustedRedirect?.let {
            pendingTrustedRedirect = null
        }
    }

    fun attachDelegate(value: PaymentCallbacks?, retryPendingRedirect: Boolean = false) {
        delegate = value
        pendingTrustedRedirect?.let { redirect ->
            if (retryPendingRedirect) {
                // Replay leaves the redirect stored, so a later retrying attach can send it again;
                // with a null value nothing is sent but it stays.
                value?.onShow3dsTrustedUrls(redirect.uri, redirect.trustedUrls)
            } else {
                pendingTrustedRedirect = null
            }
        }
    }

}
