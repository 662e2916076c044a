/*
 * Intro terms for an offer: a Period plus optional price and free-until text.
 */
package offers3

import java.time.Period

data class OfferDescriptionIntro(
    val period: Period,
    val priceStr: String?,
    val freeUntilDateText: String?,
)
