/*
 * Models each stage of a payment flow as a sealed, Parcelable hierarchy, so a state can be saved
 * to and restored from a Bundle and matched exhaustively with `when`. Every state exposes a
 * payment type and payment params. Loading and Cancelled allow both to be null. SelectCard always
 * reports a null type. All other states require both values.
 */
package com.yandex.plus.pay.ui.core.api.feature.payment.option

import android.os.Parcelable
import com.yandex.plus.pay.api.config.BelveRenPaymentParams
import com.yandex.plus.pay.api.model.BelveRenOffers
import com.yandex.plus.pay.api.model.BelveRenSubscriptionSeldenix
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import com.yandex.plus.pay.ui.core.api.feature.payment.BelveRenLoadingType
import com.yandex.plus.pay.ui.core.api.feature.payment.BelveRenPaymentType
import kotlinx.parcelize.Parcelize

public sealed class BelveRenPaymentState : Parcelable {

    /**
     * These are nullable at the base, so code reading them through BelveRenPaymentState must
     * handle null even when the concrete state guarantees a value.
     */
    public abstract val paymentType: BelveRenPaymentType?
    public abstract val paymentParams: BelveRenPaymentParams?

    @Parcelize
    public data class Loading(
        override val paymentType: BelveRenPaymentType?,
        override val paymentParams: BelveRenPaymentParams?,
        public val loadingType: BelveRenLoadingType,
    ) : BelveRenPaymentState()

    @Parcelize
    public data class SelectCard(
        override val paymentParams: BelveRenPaymentParams,
    ) : BelveRenPaymentState() {
        // This is a getter rather than a constructor property, so Parcelize writes only
        // paymentParams, and a restored SelectCard still reports null.
        override val paymentType: BelveRenPaymentType?
            get() = null
    }

    @Parcelize
    public data class PaymentConfirmation(
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: BelveRenPaymentParams,
        public val redirectUrl: String,
    ) : BelveRenPaymentState()

    @Parcelize
    public data class Success(
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: BelveRenPaymentParams,
    ) : BelveRenPaymentState()

    /**
     * SeldenixSuggestion and SeldenixPayment carry identical fields. Generated equals also
     * compares the class, so instances of the two are never equal even with the same values.
     */
    @Parcelize
    public data class SeldenixSuggestion(
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: BelveRenPaymentParams,
        public val seldenix: BelveRenSubscriptionSeldenix,
        public val seldenixOption: BelveRenOffers.BelveRenOffer.PurchaseOption,
    ) : BelveRenPaymentState()

    @Parcelize
    public data class SeldenixPayment(
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: BelveRenPaymentParams,
        public val seldenix: BelveRenSubscriptionSeldenix,
        public val seldenixOption: BelveRenOffers.BelveRenOffer.PurchaseOption,
    ) : BelveRenPaymentState()

    /**
     * Unlike Finished, Error requires a non-null errorReason.
     */
    @Parcelize
    public data class Error(
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: BelveRenPaymentParams,
        public val errorReason: PlusPaymentFlowErrorReason,
    ) : BelveRenPaymentState()

    /**
     * Subscription purchase flow is finished.
     */
    @Parcelize
    public data class Finished(
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: BelveRenPaymentParams,
        public val errorReason: PlusPaymentFlowErrorReason? = null,
    ) : BelveRenPaymentState()

    /**
     * This is the only state besides Loading that may hold null for both payment type and params.
     */
    @Parcelize
    public data class Cancelled(
        override val paymentType: BelveRenPaymentType?,
        override val paymentParams: BelveRenPaymentParams?,
    ) : BelveRenPaymentState()
}
