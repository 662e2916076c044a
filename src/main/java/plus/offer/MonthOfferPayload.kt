/*
 * Holds the optional texts shown for the monthly offer.
 */
package plus.offer

data class MonthOfferPayload(
    val titleDisclaimer: String? = null,
    val paywallDisclaimer: String? = null,
    val plusBenefits: String? = null,
)
