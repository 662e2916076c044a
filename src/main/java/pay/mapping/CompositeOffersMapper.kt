/*
 * Turns a composite offer into a list of store offer arguments for Google Play purchases.
 * mapOffers keeps only the tariff and option offers whose vendor is GOOGLE_PLAY. For each one,
 * mapPlan converts its intro and trial plans, and a closing plan built from the common price and
 * period is appended. The tariff offer, when kept, comes first, followed by the options in their
 * original order.
 */
package pay.mapping

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenPrice
import com.yandex.plus.pay.repository.api.model.offers.Price
import offers.StoreOfferArguments

internal class CompositeOffersMapper {
    private fun mapPlan(
        plan: BelveRenCompositeOffers.Offer.Plan,
        currency: String
    ): StoreOfferArguments.Plan? {
        // Intro keeps its own price and repeat count. Trial becomes one free period priced 0 in
        // the offer's common currency. The two Until variants return null and are dropped by
        // mapNotNull in mapOffers.
        return when (plan) {
            is BelveRenCompositeOffers.Offer.Plan.Intro -> {
                StoreOfferArguments.Plan(
                    period = plan.period,
                    price = mapPrice(plan.price),
                    quantity = plan.repeatCount
                )
            }

            is BelveRenCompositeOffers.Offer.Plan.Trial -> {
                StoreOfferArguments.Plan(
                    period = plan.period,
                    price = Price(
                        amount = 0.toBigDecimal(),
                        currency = currency
                    ),
                    quantity = 1
                )
            }

            is BelveRenCompositeOffers.Offer.Plan.IntroUntil -> {
                null
            }

            is BelveRenCompositeOffers.Offer.Plan.TrialUntil -> {
                null
            }
        }
    }

    private fun mapPrice(price: BelveRenPrice): Price {
        return Price(
            amount = price.amount,
            currency = price.currency
        )
    }

    fun mapOffers(offer: BelveRenCompositeOffers.Offer): List<StoreOfferArguments> {
        val tariffStoreOffer = offer.tariffOffer
            ?.takeIf { it.vendor == BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY }
            ?.let {
                // Example: a Trial plan with a common price of 299 RUB gives plans [trial period
                // at 0 RUB, quantity 1] followed by [common period at 299 RUB, quantity 0]. The
                // common plan is always last.
                StoreOfferArguments(
                    offerId = it.id,
                    plans = it.plans.mapNotNull { plan -> mapPlan(plan, it.commonPrice.currency) } +
                            StoreOfferArguments.Plan(
                                period = it.commonPeriod,
                                price = mapPrice(it.commonPrice),
                                quantity = 0
                            )
                )
            }

        // Option offers get the same plan building as the tariff offer, and a non-Google Play
        // option is skipped without affecting the others.
        val optionStoreOffers = offer.optionOffers
            .filter { it.vendor == BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY }
            .map {
                StoreOfferArguments(
                    offerId = it.id,
                    plans = it.plans.mapNotNull { plan -> mapPlan(plan, it.commonPrice.currency) } +
                            StoreOfferArguments.Plan(
                                period = it.commonPeriod,
                                price = mapPrice(it.commonPrice),
                                quantity = 0
                            )
                )
            }

        return buildList {
            if (tariffStoreOffer != null) add(tariffStoreOffer)
            addAll(optionStoreOffers)
        }
    }
}
