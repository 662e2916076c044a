/*
 * Display data for a yearly offer: prices for the first and later years, a strikethrough price, an
 * optional intro and a benefit percent.
 */
package offers3

data class YearOfferDescription(
    val offerTitle: String,
    val firstYearPriceStr: String,
    val nextYearsPriceStr: String?,
    val strikethroughPriceStr: String,
    val intro: OfferDescriptionIntro?,
    val benefitPercent: Int,
    val yearPriceForMonthStr: String,
    val paywallDisclaimerCombo: String?,
)
