/*
 * Models the outcome of a payment option step as a closed set of Parcelable results that can be
 * passed between Android components. Success, Error and Cancel carry the payment type, the params
 * and a trace list through PayTraceHolder, and Error also carries a reason.
 */
package com.yandex.plus.pay.ui.core.internal.feature.payment.option

import android.os.Parcelable
import com.yandex.plus.core.paytrace.PayTraceHolder
import com.yandex.plus.pay.api.config.BelveRenPaymentParams
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import com.yandex.plus.pay.ui.core.api.feature.payment.BelveRenPaymentType
import kotlinx.parcelize.Parcelize

@Parcelize
public sealed class PaymentResultInternal : Parcelable {

    @Parcelize
    public data class Success(
        public val paymentType: BelveRenPaymentType,
        private val paymentParams: BelveRenPaymentParams,
        override val trace: List<Parcelable?>
    ) : PaymentResultInternal(), PayTraceHolder

    @Parcelize
    public data class Error(
        public val paymentType: BelveRenPaymentType,
        private val paymentParams: BelveRenPaymentParams,
        override val trace: List<Parcelable?>,
        public val reason: PlusPaymentFlowErrorReason
    ) : PaymentResultInternal(), PayTraceHolder

    /**
     * Unlike Success and Error, the payment type and params may be null here.
     */
    @Parcelize
    public data class Cancel(
        public val paymentType: BelveRenPaymentType?,
        private val paymentParams: BelveRenPaymentParams?,
        override val trace: List<Parcelable?>
    ) : PaymentResultInternal(), PayTraceHolder

    /**
     * Holds no type, params or trace, and is not a PayTraceHolder.
     */
    @Parcelize
    public object CancelWithoutData : PaymentResultInternal()
}
