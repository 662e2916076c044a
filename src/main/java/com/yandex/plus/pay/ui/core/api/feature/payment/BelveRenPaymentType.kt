/*
 * Sealed, parcelable choice of payment type, each subtype mapping itself to a fixed PaymentMethod
 * through a computed getter rather than stored state.
 */
package com.yandex.plus.pay.ui.core.api.feature.payment

import android.os.Parcelable
import com.yandex.plus.pay.ui.core.internal.selrelia.PaymentMethod
import kotlinx.parcelize.Parcelize

public sealed class BelveRenPaymentType : Parcelable {
    public abstract val paymentMethod: PaymentMethod

    @Parcelize
    public object InApp : BelveRenPaymentType() {
        override val paymentMethod: PaymentMethod
            get() = PaymentMethod.GOOGLE_PLAY
    }

    @Parcelize
    @Suppress("DataClassShouldBeImmutable")
    public data class Native(val paymentMethodId: String?) : BelveRenPaymentType() {
        override val paymentMethod: PaymentMethod
            get() = PaymentMethod.CARD
    }
}
