/*
 * Holds the optional disclaimer shown for the yearly offer.
 */
package plus.offer

data class YearOfferPayload(
    val paywallDisclaimerCombo: String? = null,
)
