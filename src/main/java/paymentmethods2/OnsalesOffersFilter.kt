/*
 * Removes the onsales list from additional offers when the flag callback returns false, and
 * otherwise returns the input unchanged. The flag is read again on each process call.
 */
package paymentmethods2

import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import offers2.OfferPostProcessor

internal class OnsalesOffersFilter(
    private val areOnsalesEnabled: () -> Boolean,
) : OfferPostProcessor {

    override fun process(offerDetails: BelveRenCompositeOfferDetails): BelveRenCompositeOfferDetails {
        if (areOnsalesEnabled()) {
            return offerDetails
        }

        return offerDetails.copy(
            additionalOffers = offerDetails.additionalOffers.copy(
                onsales = emptyList()
            )
        )
    }
}
