/*
 * Immutable result of ErrorContentBuilder. create runs the given block on a fresh builder for the
 * offer and then builds it, so callers only write setter calls inside the block.
 */
package com.yandex.plus.pay.ui.common.internal.error.content

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import errors.ActionError
import app.data.StringResolver

internal data class PaymentErrorContent(
    val title: String?,
    val subtitle: String?,
    val errorCode: String?,
    val errorCodeContentDescription: String?,
    val hint: ActionError?,
    val primaryButton: PaymentErrorButtonContent?,
    val secondaryButton: PaymentErrorButtonContent?,
) {
    companion object {
        inline fun create(
            offer: BelveRenCompositeOffers.Offer,
            strings: StringResolver,
            builder: ErrorContentBuilder.() -> Unit,
        ): PaymentErrorContent {
            // Although primaryButton is nullable, build always fills it.
            return ErrorContentBuilder(offer, strings).apply(builder).build()
        }
    }
}
