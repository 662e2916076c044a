/*
 * Holds data only. The outer class carries the offers query's variables, four of which default to
 * Optional.Absent, and the nested classes carry the answer's shapes. purchasedOptionOffers must be
 * given, but its entries may be null.
 */
package operations

import app.graphql.adapters2.CompositeOffer
import app.graphql.adapters2.OptionOfferDetails
import com.apollographql.apollo3.api.Optional
import inputs.PurchaseInput

/**
 * Variables and response data of the offers query, as its adapters write and read them
 * (PurchaseEventInputAdapter, OfferAssetAdapter, OfferTypenameAdapter, StorePurchaseInfoAdapter).
 */
data class OfferQueryData(
    val eventSessionId: String,
    val purchasedOptionOffers: List<String?>,
    val purchasedTariffOffers: Optional<String?> = Optional.Absent,
    val flags: Optional<Any?> = Optional.Absent,
    val testIds: Optional<List<String>?> = Optional.Absent,
    val target: String,
    val inAppPurchases: Optional<List<PurchaseInput>?> = Optional.Absent,
    val language: Any,
) {

    /**
     * storePurchaseInfo may be null, while offer and asset are always present.
     */
    data class OfferData(
        val offer: OfferTypename,
        val asset: OptionOfferDetails,
        val storePurchaseInfo: StorePurchaseInfo?,
    )

    data class OfferTypename(
        val typename: String,
        val positionStructure: CompositeOffer,
    )

    /**
     * Shares its simple name with app.graphql.adapters2.StorePurchaseInfo, so the field's type is
     * written out in full.
     */
    data class StorePurchaseInfo(
        val typename: String,
        val googleOfferReplaceParams: app.graphql.adapters2.StorePurchaseInfo,
    )
}
