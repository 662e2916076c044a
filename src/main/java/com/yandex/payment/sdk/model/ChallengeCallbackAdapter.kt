/*
 * Turns card-flow callbacks into PaymentAction results for one completion callback, each call
 * wrapped in runOnMainThread before completion runs. Challenge info goes through XplatModelMapper
 * into a ShowChallenge action, finishing maps to Completed, and a ChatComponent URI becomes a
 * Show3ds action carrying its URL string.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.XplatModelMapper
import com.yandex.xplat.common.ChatComponent
import com.yandex.xplat.payment.sdk.CardCallback
import com.yandex.xplat.payment.sdk.ChallengeInfo
import threading.runOnMainThread

internal class ChallengeCallbackAdapter(private val completion: PaymentCallback<PaymentAction, PaymentKitError>) : CardCallback {

    override fun onChallengeInfo(challengeInfo: ChallengeInfo) {
        runOnMainThread {
            completion.onSuccess(PaymentAction.ShowChallenge(XplatModelMapper.toSbpChallengeInfo(challengeInfo)))
        }
    }

    override fun onCompleted() {
        runOnMainThread {
            completion.onSuccess(
                PaymentAction.Completed
            )
        }
    }

    override fun onUri(uri: ChatComponent) {
        runOnMainThread {
            // No trusted URLs are passed here, so Show3ds takes its empty default list.
            completion.onSuccess(PaymentAction.Show3ds(uri.toUrlString()))
        }
    }
}
