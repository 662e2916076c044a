package com.yandex.plus.pay.internal.model

import android.os.Parcelable
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class BelveRenPresale(
    val suggestedOffer: BelveRenCompositeOffers.Offer,
    val loadingDelayMillis: Long,
    val assets: Assets,
) : Parcelable {

    /**
     * Nested texts must also be Parcelable and serializable to travel with the parent; only
     * benefitText and suggestedOfferButtonAdditionalText may be null.
     */
    @Serializable
    @Parcelize
    internal data class Assets(
        val loadingText: BelveRenRichText,
        val benefitText: BelveRenRichText?,
        val periodText: BelveRenRichText,
        val priceText: BelveRenRichText,
        val priceDescriptionText: BelveRenRichText,
        val suggestedOfferButtonText: BelveRenRichText,
        val suggestedOfferButtonAdditionalText: BelveRenRichText?,
        val originalOfferButtonText: BelveRenRichText,
    ) : Parcelable
}
