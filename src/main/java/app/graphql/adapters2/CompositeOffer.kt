/*
 * Holds one composite offer as parsed data: its position, structure type, optional tariff and
 * option offers, legal info, invoices and the texts for its button. Each nested wrapper pairs a
 * `__typename` string with a fragment type from this package, and `optionOffers` may contain null
 * entries.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.COMPOSITE_OFFER_STRUCTURE_TYPE

data class CompositeOffer(
    val positionId: String,
    val structureType: COMPOSITE_OFFER_STRUCTURE_TYPE,
    val forActiveTariff: ForActiveTariff?,
    val tariffOffer: TariffOffer?,
    val optionOffers: List<OptionOffer?>,
    val legalInfo: LegalInfo?,
    val invoices: List<Invoice>,
    val asset: Asset,
    val silentInvoiceAvailable: Boolean
) {
    data class ForActiveTariff(
        val name: String
    )


    /**
     * The field type is written with its full package name because this nested class shadows the
     * top-level `TariffOffer` of the same package; `OptionOffer` below does the same.
     */
    data class TariffOffer(
        val __typename: String,
        val tariffOffer: app.graphql.adapters2.TariffOffer
    )


    data class OptionOffer(
        val __typename: String,
        val optionOffer: app.graphql.adapters2.OptionOffer
    )


    data class LegalInfo(
        val __typename: String,
        val legalInfo: LegalInfo2
    )


    data class Invoice(
        val timestamp: Long,
        val totalPrice: TotalPrice
    )


    data class TotalPrice(
        val __typename: String,
        val offerPrice: OfferPrice
    )


    data class Asset(
        val buttonText: String,
        val buttonTextWithDetails: String,
        val subscriptionName: String
    )
}
