/*
 * Holds one offer purchase as a Parcelable, so it can travel between Android components in a
 * Bundle. Its result is the sealed Status, whose cases are each parcelized on their own because
 * the property's type is the interface.
 */
package com.yandex.plus.pay.ui.core.tarifficator.api.data.common

import android.os.Parcelable
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.repository.api.model.offers.InAppReplacementParams
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import kotlinx.parcelize.Parcelize

/**
 * One purchase attempt of an offer: where it was started from, how it is paid and how it ended.
 */
@Parcelize
public data class PlusTarifficatorPurchase(
    val offer: BelveRenCompositeOffers.Offer,
    val skuId: String?,
    val userAuthToken: String?,
    val status: Status,
    val source: Source,
    val type: Type,
    val inAppReplacementParams: InAppReplacementParams?,
    val paymentMethodId: String? = null,
) : Parcelable {

    public sealed interface Status : Parcelable {

        @Parcelize
        public data object NotFinished : Status

        /**
         * Both fields may be null, so a success need not carry an invoice id.
         */
        @Parcelize
        public data class Success(
            val invoiceId: String?,
            val finishPaymentUrl: String? = null,
        ) : Status

        @Parcelize
        public data class Error(
            val reason: PlusPaymentFlowErrorReason,
        ) : Status
    }

    public enum class Source {
        DEFAULT,
        SELDENIX,
        CLOSING_OFFER,
        COUNTER_OFFERS,
        PRESALE,
    }

    public enum class Type {
        DEFAULT,
        SILENT,
    }
}
