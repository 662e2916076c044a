/*
 * Display strings for a monthly offer, with an optional intro that hasIntro checks.
 */
package offers3

data class MonthOfferDescription(
    val intro: OfferDescriptionIntro?,
    val priceStr: String,
    val offerTitle: String,
    val benefits: String?,
    val paywallDisclaimer: String?,
    val titleDisclaimer: String?,
) {
    fun hasIntro(): Boolean = intro != null
}
