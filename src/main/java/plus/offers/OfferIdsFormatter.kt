/*
 * Joins the tariff id and then the option ids with joinToString's default ", " separator. A null
 * offer, or one with neither part, yields an empty string.
 */
package plus.offers

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers

object OfferIdsFormatter {
    fun joinOfferIds(offer: BelveRenCompositeOffers.Offer?): String {
        val tariffId = listOfNotNull(offer?.tariffOffer?.id)
        val optionIds = offer?.optionOffers?.map { it.id }.orEmpty()
        val ids = tariffId + optionIds
        return ids.joinToString()
    }
}
