/*
 * Holds the parsed result of a composite offer: optional tariff offer, option offers, legal info
 * and silent-invoice flag, plus required payment texts, success screen and invoice list. Each
 * wrapper type pairs a __typename with its fragment details.
 */
package app.graphql.adapters2

data class CompositeOfferDetails2(
    val tariffOffer: TariffOffer?,
    val optionOffers: List<OptionOffer>?,
    val legalInfo: LegalInfo?,
    val paymentText: PaymentText,
    val successScreen: SuccessScreen,
    val invoices: List<Invoice>,
    val silentInvoiceAvailable: Boolean?,
) {
    // String form uses the schema type name rather than the class name
    override fun toString(): String =
        "CompositeOfferDetails(tariffOffer=" + tariffOffer + ", optionOffers=" + optionOffers +
            ", legalInfo=" + legalInfo + ", paymentText=" + paymentText + ", successScreen=" + successScreen +
            ", invoices=" + invoices + ", silentInvoiceAvailable=" + silentInvoiceAvailable + ")"

    data class TariffOffer(
        val __typename: String,
        val tariffOfferDetails: TariffOfferDetails,
    )

    data class OptionOffer(
        val __typename: String,
        val optionOfferDetails: OptionOfferDetails,
    )

    data class LegalInfo(
        val __typename: String,
        val legalInfo: LegalInfo2,
    )

    data class PaymentText(
        val firstPaymentText: String,
        val nextPaymentsText: String,
    )

    data class SuccessScreen(
        val title: String,
        val message: String?,
    )

    /**
     * Each invoice carries a required total price and timestamp, while maxPoints may be null.
     */
    data class Invoice(
        val totalPrice: TotalPrice,
        val timestamp: Long,
        val maxPoints: MaxPoints?,
    )

    data class TotalPrice(
        val __typename: String,
        val offerPrice: OfferPrice,
    )

    data class MaxPoints(
        val __typename: String,
        val offerPrice: OfferPrice,
    )
}
