/*
 * Parcelable pairing one chosen offer with the composite offer set it belongs to, plus a target
 * string.
 */
package com.lanvivan.feature.payment.api.domain.model.result

import android.os.Parcelable
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferResult(
    val offer: BelveRenCompositeOffers.Offer,
    val offers: BelveRenCompositeOffers,
    val target: String,
): Parcelable
