/*
 * Sealed, parcelable set of loading states for the payment flow, each fixing whether the wait can
 * be cancelled.
 */
package com.yandex.plus.pay.ui.core.api.feature.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only Initial passes true for cancellable, while the receipt, submit and synchronization states
 * each carry a payment type and pass false.
 */
public sealed class BelveRenLoadingType(public val cancellable: Boolean) : Parcelable {

    @Parcelize
    public object Initial : BelveRenLoadingType(true)

    @Parcelize
    @Suppress("DataClassShouldBeImmutable")
    public data class SendingReceipt(val paymentType: BelveRenPaymentType) : BelveRenLoadingType(false)

    @Parcelize
    @Suppress("DataClassShouldBeImmutable")
    public data class PaymentSubmit(val paymentType: BelveRenPaymentType) : BelveRenLoadingType(false)

    @Parcelize
    @Suppress("DataClassShouldBeImmutable")
    public data class Synchronization(val paymentType: BelveRenPaymentType) : BelveRenLoadingType(false)
}
