/*
 * Describes each step that choosing a payment method reports, as parcelable values. Started and
 * Cancel carry no data, while Success carries the chosen method and the button text to show.
 */
package com.yandex.plus.core.data.pay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * State of choosing a payment method: started, chosen, failed (finally or not) or cancelled.
 */
public sealed interface PlusSelectPaymentMethodState : Parcelable {

    @Parcelize
    public data object Started : PlusSelectPaymentMethodState

    @Parcelize
    public data class Success(
        val buttonText: String,
        val paymentMethod: PlusPaymentMethod,
    ) : PlusSelectPaymentMethodState

    /**
     * Has the same fields as NonTerminalError; only the type separates a final failure from one
     * the selection can go on past.
     */
    @Parcelize
    public data class Error(
        val message: String,
        val code: Int?,
        val status: String?,
        val kind: String,
        val trigger: String,
    ) : PlusSelectPaymentMethodState

    @Parcelize
    public data class NonTerminalError(
        val message: String,
        val code: Int?,
        val status: String?,
        val kind: String,
        val trigger: String,
    ) : PlusSelectPaymentMethodState

    @Parcelize
    public data object Cancel : PlusSelectPaymentMethodState
}
