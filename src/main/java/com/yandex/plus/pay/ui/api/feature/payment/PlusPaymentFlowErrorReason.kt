/*
 * Lists the reasons a payment flow can fail as a sealed, parcelable hierarchy, so a reason can
 * travel in a Parcel and callers can match it exhaustively with when. Three reasons are plain
 * objects with no data. The payment-method, Google Play and backend reasons each carry the detail
 * that explains the failure.
 */
package com.yandex.plus.pay.ui.api.feature.payment

import android.os.Parcelable
import com.yandex.plus.core.data.pay.PlusSelectPaymentMethodState
import com.yandex.plus.pay.api.exception.BelveRenGooglePlayErrorKind
import com.yandex.plus.pay.api.exception.BelveRenPaymentGatewayErrorKind
import kotlinx.parcelize.Parcelize

public sealed interface PlusPaymentFlowErrorReason : Parcelable {
    @Parcelize
    public data object Unauthorized : PlusPaymentFlowErrorReason

    @Parcelize
    public data class PaymentMethodSelection(
        val errorState: PlusSelectPaymentMethodState.Error,
    ) : PlusPaymentFlowErrorReason

    @Parcelize
    public data class GooglePlay(
        val kind: BelveRenGooglePlayErrorKind,
    ) : PlusPaymentFlowErrorReason

    @Parcelize
    public data class Backend(
        val kind: BelveRenPaymentGatewayErrorKind,
    ) : PlusPaymentFlowErrorReason

    @Parcelize
    public data object Unexpected : PlusPaymentFlowErrorReason

    @Parcelize
    public data object Connection : PlusPaymentFlowErrorReason
}
