package com.yandex.plus.pay.ui.core.internal.selrelia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the type of payment used in the Plus Pay flow.
 *
 * This sealed class defines the common contract for different payment methods:
 * - [InApp]: In-app payment
 * - [Native]: Native payment with optional payment method ID
 */
sealed class BelveRenPaymentType : Parcelable {

    /**
     * Represents an in-app payment.
     */
    @Parcelize
    object InApp : BelveRenPaymentType()

    /**
     * Represents a native payment flow.
     *
     * @property paymentMethodId Optional identifier of a specific payment method to use.
     *                           Can be `null`.
     */
    @Parcelize
    data class Native(
        val paymentMethodId: String?,
    ) : BelveRenPaymentType()
}
