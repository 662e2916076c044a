/*
 * Lists the checkout offers, each pairing an offer id with the page it is shown on. CustomOffer
 * carries any values it is given, while each named object has fixed values.
 */
package checkout.offer

sealed class CheckoutOffer(
    val id: String,
    val page: String
) {

    class CustomOffer(id: String, page: String) : CheckoutOffer(id, page)

    data object Presale : CheckoutOffer("presale_offer", "checkout_presale_page")

    data object VelreNex : CheckoutOffer("closing_offer", "checkout_closing_offer_page")

    data object Seldenix : CheckoutOffer("seldenix_offer", "checkout_seldenix_page")

    data object IxriVo : CheckoutOffer("counter_offer", "checkout_counter_offers_page")

}
