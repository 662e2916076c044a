/*
 * Passes each SBP-or-web-bank request to completion as a ShowSbpOrWebBank action carrying the URI
 * and qrcId, on the calling thread.
 */
package com.yandex.payment.sdk.model

import android.net.Uri
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.PaymentCallback
import payment.flow.PaymentAction
import flow.SbpOrWebBankCallbacks

internal class QrChallengeHandler(private val completion: PaymentCallback<PaymentAction, PaymentKitError>) : SbpOrWebBankCallbacks {

    override fun onShowSbpOrWebBank(uri: Uri, qrcId: String) {
        completion.onSuccess(PaymentAction.ShowSbpOrWebBank(uri, qrcId))
    }

}
